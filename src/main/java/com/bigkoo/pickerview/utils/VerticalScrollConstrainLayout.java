/*
 * Lets the user drag a dialog's content down to dismiss it. The layout follows the finger on the
 * way down and snaps back on the way up. When a content scroll view is attached, the drag only
 * starts once that view is scrolled to its top. While the layout is being dragged, the shared
 * scrolledToTop flag makes the scroll view swallow its own touches. On release, a drag of at least
 * half the layout's height dismisses whichever dialogs were set.
 */
package com.bigkoo.pickerview.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

public  class VerticalScrollConstrainLayout extends ConstraintLayout {
    public String logTag = "jyl_" + VerticalScrollConstrainLayout.class.getSimpleName();
    public float touchDownY;
    public float touchMoveY;
    public float dragOffset;
    /**
     * Set only by the two- and three-argument constructors; the one-argument constructor leaves it
     * 0.
     */
    public int screenHeight;
    public boolean scrolledToTop;
    public AlertDialog alertDialog;
    public Dialog dialog;
    public ScrollView contentScrollView;

    public VerticalScrollConstrainLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {//不响应内部view的触摸事件
        // Consuming every event that reaches the layout itself keeps the rest of the gesture, MOVE
        // and UP, flowing through dispatchTouchEvent even when no child takes ACTION_DOWN.
        return true;
    }

    public VerticalScrollConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public VerticalScrollConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveY = ev.getRawY();
                // Raw screen Y is used so the offset is unaffected by the layout's own movement,
                // and it is truncated to whole pixels.
                dragOffset = (int) (touchMoveY - touchDownY);
                if (dragOffset >= 0) {
                    if (contentScrollView == null) {
                        setY(dragOffset);
                    } else if (contentScrollView.getScrollY() == 0) {
                        scrolledToTop = true;
                        setY(dragOffset);
                    } else {//滚动滚轮
                        // While the content is still scrolling, the start point follows the
                        // finger, so once scrollY reaches 0 the drag begins at offset 0 instead of
                        // jumping.
                        touchDownY = touchMoveY;
                    }
                } else {
                    // Dragging up clears the flag, so the scroll view handles its touches again.
                    scrolledToTop = false;
                    dragOffset = 0;
                    setY(dragOffset);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Integer half-height: with height 801 the threshold is 400, so a 450-pixel drag
                // dismisses and a 300-pixel one snaps back.
                if (dragOffset >= getHeight() / 2) {
                    if (alertDialog != null)
                        alertDialog.dismiss();
                    if (dialog != null) {
                        dialog.dismiss();
                    } else {
                        Log.d(logTag, "dialog is null");
                    }
                } else {
                    setY(0);
                }
                dragOffset = 0;
                break;
        }
        // Events always reach the children as well, so buttons and the scroll view inside still
        // work.
        return super.dispatchTouchEvent(ev);
    }


    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public void setContentScrollView(ScrollView contentScrollView) {
        this.contentScrollView = contentScrollView;
        // Requires a non-null view. Returning true while scrolledToTop is set consumes the touch
        // before the scroll view's own handling.
        contentScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return scrolledToTop;
            }
        });
    }



    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
