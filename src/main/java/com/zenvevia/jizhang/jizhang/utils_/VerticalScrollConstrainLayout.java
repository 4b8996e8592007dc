/*
 * Layout that follows a downward finger drag and, when released far enough down, dismisses its
 * attached alert dialog, dialog or popup and notifies a close listener. dispatchTouchEvent sees
 * every touch before the children do, moves the layout with setY, and sets dragAllowed while a
 * drag is moving it. Child views passed to the setters get touch listeners that return
 * dragAllowed, so during a drag their own scrolling does not receive the events. When a content
 * scroll view is set, dragging starts only once that view is scrolled to its top.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PopWindowUtils;

import java.util.List;

public class VerticalScrollConstrainLayout extends ConstraintLayout {

    public String logTag = "jyl_VerticalScrollConstrainLayout";

    public float downRawY;
    public float moveRawY;
    public float downRawX;
    public float moveRawX;

    public ScrollView contentScrollView;
    public int screenHeight;

    public AlertDialog alertDialog;

    /**
     * Downward drag distance in whole pixels; reset to zero on release.
     */
    public float dragOffset;

    /**
     * True while the layout itself is being moved; the child touch listeners read it.
     */
    public boolean dragAllowed;

    /**
     * When false, events go straight to the children with no dragging.
     */
    public boolean scrollable = true;

    public Dialog dialog;

    public PopupWindow popupWindow;

    public RecyclerView recyclerView;
    public List<RecyclerView> recyclerViews;

    public OnViewCloseListener closeListener;

    public VerticalScrollConstrainLayout(Context paramContext) {
        super(paramContext);
    }

    public VerticalScrollConstrainLayout(Context paramContext,
                                         AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);

        screenHeight = paramContext.getResources().getDisplayMetrics().heightPixels;
    }

    public VerticalScrollConstrainLayout(Context paramContext,
                                         AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);

        screenHeight = paramContext.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        //是否已经设置了禁止拖动该页面
        if (scrollable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because setY moves the layout, which would
                    // shift view-relative coordinates during the drag.
                    downRawY = event.getRawY();
                    downRawX = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    moveRawY = event.getRawY();
                    moveRawX = event.getRawX();

                    // The cast truncates to whole pixels; a positive value means the finger is
                    // below the drag anchor.
                    dragOffset = (int) (moveRawY - downRawY);
                    if (dragOffset >= 0) {

                        //未设置contentScrollView表示无滚动视图, 直接拖动view
                        if (null == contentScrollView) {
                            // setY takes an absolute position, so the layout is expected to rest
                            // at y 0; setY(0) elsewhere restores it.
                            setY(dragOffset);
                        } else {

                            //如果设置了contentScrollView表示有滚动视图, 只有滚动视图滚动到最顶再拖动view
                            if (contentScrollView.getScrollY() == 0) {
                                dragAllowed = true;
                                setY(dragOffset);
                            } else {
                                //有滚动视图, 进行滚动视图的操作
                                downRawY = moveRawY;
                                dragAllowed = false;
                            }

                        }

                    } else {
                        // Dragging above the anchor pins the layout back at 0.
                        dragAllowed = false;
                        dragOffset = 0;
                        setY(dragOffset);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    dragAllowed = false;
                    // The release threshold is a quarter of the layout height: with height 800, a
                    // drag of 200 pixels or more closes the layout, and less snaps it back.
                    if (dragOffset >= getHeight() /4 ) {
                        PopWindowUtils.dismissAlertDialog(alertDialog);
                        PopWindowUtils.dismissDialog(dialog);
                        PopWindowUtils.dismissPopupChecked(popupWindow);
                        // Without an alert dialog the layout is put back at 0 here; with one it
                        // stays displaced while the dialog is dismissed.
                        if (null == alertDialog) {
                            //用于弹窗收回
                            Log.d(logTag, "alertDialog is null");
                            setY(0);
                        }
                        if (null != closeListener) {
                            closeListener.onClose(this, 0);
                        }
                    } else {
                        //恢复原位置
                        setY(0);
                    }
                    dragOffset = 0;
                    break;
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // Claiming every touch keeps the layout receiving the rest of a gesture even when no child
        // consumes the down event.
        return true;
    }

    /**
     * 内容滚动视图
     * @param contentScrollView
     */
    public void setContentScrollView(ScrollView contentScrollView) {

        this.contentScrollView = contentScrollView;

        // Returning dragAllowed consumes events while the layout is being dragged, so the
        // ScrollView does not scroll at the same time.
        contentScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dragAllowed;
            }
        });
    }

    /**
     * 无滚动视图(直接拖动时)
     * @param view
     */
    public void setView(View view) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(logTag, "view  --");
                return dragAllowed;
            }
        });
    }

    /**
     * 设置关联的AlertDialog
     * @param alertDialog
     */
    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    /**
     * 设置是否可滚动
     * @param scrollable
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void setGridView(GridView gridView) {
        gridView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dragAllowed;
            }
        });
    }

    public void setRecyclerView(RecyclerView recyclerView) {

        this.recyclerView = recyclerView;

        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dragAllowed;
            }
        });
    }

    public void setOnViewCloseListener(OnViewCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Called when a release past the threshold closes the layout, with the layout itself and 0.
     */
    public interface OnViewCloseListener {
        void onClose(View view, int i);
    }
}
