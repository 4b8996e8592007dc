/*
 * A RecyclerView that, before each touch event is dispatched, tells the enclosing
 * VerticalScrollConstrainLayout, if one was set, whether it may scroll. It passes true while this
 * list cannot scroll further up, meaning it is at its top, and false otherwise. Without a layout
 * set, touch handling is plain RecyclerView behaviour.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ControlParentRecyclerView  extends RecyclerView {
    public ControlParentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ControlParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalScrollConstrainLayout constrainLayout;

    public void setControlParentRecyclerView(VerticalScrollConstrainLayout constrainLayout){
        this.constrainLayout=constrainLayout;
    }

    /**
     * 防止被 constrainLayout截断事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (constrainLayout!=null){
            // canScrollVertically(-1) checks scrolling toward the top, so an empty or unscrollable
            // list counts as being at the top.
            if (!canScrollVertically(-1)) {
                constrainLayout.setScrollable(true);
            }
            else{
                constrainLayout.setScrollable(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


}
