/*
 * Keeps a linked InterceptTouchConstrainLayout from scrolling while a touch is in progress on this
 * horizontal scroller, and lets it scroll again on finger-up. setParentView makes the link.
 * Without a link the view acts as a plain HorizontalScrollView.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class InterceptHorizontalScrollView extends HorizontalScrollView {
    public String logTag = "jyl_InterceptHorizontalScrollView";


    public InterceptHorizontalScrollView(Context context) {
        super(context);
    }

    public InterceptTouchConstrainLayout parentView;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(parentView != null){
            if(ev.getAction() == MotionEvent.ACTION_DOWN){
                parentView.setScrollable(false);
            }
            // Any action other than ACTION_UP, including MOVE and CANCEL, disables the parent, so
            // after a cancelled gesture the parent stays disabled until some later ACTION_UP.
            if(ev.getAction() == MotionEvent.ACTION_UP){
                parentView.setScrollable(true);
            }else{
                parentView.setScrollable(false);
            }
        }
        // The event still reaches the scroll view, so its own horizontal scrolling is unchanged.
        return super.dispatchTouchEvent(ev);
    }

    public InterceptTouchConstrainLayout getParentView() {
        return parentView;
    }

    public void setParentView(InterceptTouchConstrainLayout parentView) {
        this.parentView = parentView;
    }

    public InterceptHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
