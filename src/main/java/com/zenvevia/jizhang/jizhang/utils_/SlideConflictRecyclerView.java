/*
 * RecyclerView that, while a finger is on it, tells a linked InterceptTouchConstrainLayout to stop
 * scrolling. Down and move call setScrollable(false), up and cancel call setScrollable(true), and
 * every event then goes through normal RecyclerView dispatch. Without a link set through
 * setParentLayout, only the normal dispatch happens.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SlideConflictRecyclerView extends RecyclerView {
    public String logTag="jyl_SlideConflictRecyclerView";
    public InterceptTouchConstrainLayout parentLayout;
    public boolean interceptEnabled=true;
    public SlideConflictRecyclerView(@NonNull Context context) {
        super(context);

    }
    public SlideConflictRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public SlideConflictRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Replaces any previous link; null turns the scrollable calls off.
     */
    public void setParentLayout(InterceptTouchConstrainLayout parentLayout,final Context context){


        this.parentLayout=parentLayout;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // getAction() holds pointer index bits for extra fingers, so those events match no branch
        // and leave the flag as it was last set.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            if(parentLayout!=null)
            parentLayout.setScrollable(false);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if(parentLayout!=null){
                parentLayout.setScrollable(false);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if(parentLayout!=null){
                parentLayout.setScrollable(true);
            }
        }else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if(parentLayout!=null){
                parentLayout.setScrollable(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Null until setParentLayout has been called.
     */
    public InterceptTouchConstrainLayout getParentView() {
        return parentLayout;
    }

}
