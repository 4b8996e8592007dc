/*
 * Reports keyboard open and close transitions to registered listeners. The constructor registers
 * the helper on the root view's layout observer. Each layout pass measures how much of the root
 * the visible frame leaves out. isSoftKeyboardOpened remembers the last state, so listeners hear
 * only changes.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 监听软键盘弹出/收起：根布局可见区域比整体高度少出一大截时视为键盘弹出
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface StateListener {
        void onKeyboardOpened(int keyboardHeightInPx);

        void onKeyboardClosed();
    }

    private final List<StateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // A root of 2000 px with a visible frame of 100..1200 gives 2000 - 1100 = 900, which is
        // above 500, so the keyboard counts as opened and 900 is passed as its height.
        final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // 超过屏幕高度的四分之一才算键盘，避开状态栏和导航栏
        boolean opened = heightDiff > activityRootView.getRootView().getHeight() / 4;
        if (!isSoftKeyboardOpened && opened) {
            isSoftKeyboardOpened = true;
            for (StateListener listener : listeners) {
                // addStateListener accepts null, so null entries are skipped here.
                if (listener != null) {
                    listener.onKeyboardOpened(heightDiff);
                }
            }
        } else if (isSoftKeyboardOpened && !opened) {
            isSoftKeyboardOpened = false;
            for (StateListener listener : listeners) {
                if (listener != null) {
                    listener.onKeyboardClosed();
                }
            }
        }
    }

    public void addStateListener(StateListener listener) {
        listeners.add(listener);
    }
}
