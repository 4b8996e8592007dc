/*
 * A FrameLayout that intercepts every touch event, so its children never receive touches. Every
 * gesture goes to this layout's own onTouchEvent instead.
 */
package com.zenvevia.jizhang.jizhang.tool.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomFrameLayout extends FrameLayout {

    public CustomFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Because ACTION_DOWN is intercepted as well, children never see any part of a gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 返回true，将事件拦截，不向下传递
        return true;
    }

}
