package app.util;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 输入法遮挡处理：软键盘弹出时把根布局上移，让指定控件露在键盘上方，键盘收起时复位
 */
public class SoftInputShelter {

    public static final long SCROLL_DURATION = 250L;

    /**
     * One layout listener per root; every view registered for that root is kept in its list, so
     * an adapter that binds the same row again does not stack listeners.
     */
    public static Map<View, ShelterListener> shelters = new WeakHashMap<>();

    /**
     * 软键盘弹出时让 target 保持可见
     *
     * @param root   上移的根布局
     * @param target 需要露出的控件；有焦点的已登记控件优先，否则取第一个登记的
     */
    public static void keepViewVisible(View root, View target) {
        if (root == null || target == null) {
            return;
        }
        // A root gets one listener the first time it is seen; later calls only add targets to that
        // listener's list.
        ShelterListener listener = shelters.get(root);
        if (listener == null) {
            listener = new ShelterListener(root);
            shelters.put(root, listener);
            root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
        // Targets are matched by identity, so registering the same view twice keeps a single
        // entry.
        for (int i = 0; i < listener.targets.size(); i++) {
            if (listener.targets.get(i).get() == target) {
                return;
            }
        }
        listener.targets.add(new WeakReference<>(target));
    }

    public static void attach(View root, View target) {
        keepViewVisible(root, target);
    }

    /**
     * 横向平滑滚动 view 的 scrollX
     */
    public static void animateScrollX(View view, int fromX, int toX) {
        if (view == null) {
            return;
        }
        // ObjectAnimator drives the "scrollX" property through View.setScrollX, slowing down as it
        // nears toX.
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "scrollX", fromX, toX);
        animator.setDuration(SCROLL_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public static class ShelterListener implements ViewTreeObserver.OnGlobalLayoutListener {

        // Weak, because the map of shelters is keyed weakly by the same root.
        public final WeakReference<View> rootRef;
        public final List<WeakReference<View>> targets = new ArrayList<>();

        public ShelterListener(View root) {
            this.rootRef = new WeakReference<>(root);
        }

        @Override
        public void onGlobalLayout() {
            View root = rootRef.get();
            if (root == null) {
                return;
            }
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int screenHeight = root.getRootView().getHeight();
            // This is the height below the visible frame. For example, a 2400 screen with the
            // frame ending at 1500 gives 900, which is above 600 and so counts as a keyboard.
            int hiddenHeight = screenHeight - visible.bottom;
            // Anything taller than a quarter of the screen below the visible frame is a keyboard;
            // smaller gaps are navigation bars.
            if (hiddenHeight > screenHeight / 4) {
                View target = pickTarget();
                if (target == null) {
                    return;
                }
                int[] location = new int[2];
                target.getLocationOnScreen(location);
                // A descendant has already moved up by the current scroll, the root itself has not.
                int bottom = location[1] + target.getHeight() + (target == root ? 0 : root.getScrollY());
                // Scroll just enough to lift the target's bottom to the frame's bottom, never
                // below zero: a bottom at 1700 over a frame ending at 1500 scrolls by 200.
                int scrollY = Math.max(0, bottom - visible.bottom);
                // scrollTo is skipped when the offset is already right, because this runs on every
                // layout pass.
                if (root.getScrollY() != scrollY) {
                    root.scrollTo(0, scrollY);
                }
            } else if (root.getScrollY() != 0) {
                root.scrollTo(0, 0);
            }
        }

        public View pickTarget() {
            View first = null;
            for (int i = 0; i < targets.size(); i++) {
                View view = targets.get(i).get();
                // Views that are detached from a window or not visible are passed over; a focused
                // one wins at once.
                if (view == null || view.getWindowToken() == null || view.getVisibility() != View.VISIBLE) {
                    continue;
                }
                if (view.hasFocus()) {
                    return view;
                }
                if (first == null) {
                    first = view;
                }
            }
            return first;
        }
    }
}
