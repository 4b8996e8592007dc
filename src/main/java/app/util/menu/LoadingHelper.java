/*
 * Puts a transparent, click-absorbing layer with a centred progress view over part of a page, and
 * takes it off again. show() builds the overlay once and keeps it for the helper's lifetime. It
 * then either re-shows the overlay where it is already attached, or adds it to the parent chosen
 * by findHost(). dismiss() detaches the overlay from its current parent but keeps the object, so a
 * later show() attaches the same view again. showLoading, hide and hideLoading simply forward to
 * show and dismiss.
 */
package app.util.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.view.SVProgressDefaultView;

/**
 * 页面内的加载遮罩：盖在给定布局上，中间转圈，显示期间挡住布局内的点击。
 * 布局是 LinearLayout 或不是 ViewGroup 时，遮罩盖在整个 Activity 内容区上。
 */
public class LoadingHelper {

    public Context context;
    public View rootView;
    /**
     * Created lazily on the first show() and never cleared. A non-null value does not mean it is
     * on screen, which is why isShowing() also checks its parent and its visibility.
     */
    public FrameLayout overlay;

    public LoadingHelper(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    public void show() {
        // Built only once; every later call reuses the same overlay and progress view.
        if (overlay == null) {
            overlay = new FrameLayout(context);
            overlay.setBackgroundColor(Color.TRANSPARENT);
            // Clickable so touches stop at the overlay instead of reaching the page under it.
            overlay.setClickable(true);
            // WRAP_CONTENT with CENTER gravity keeps the progress view at its natural size in the
            // middle of the full-size overlay.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            overlay.addView(new SVProgressDefaultView(context), params);
        }
        // Already attached (show() called twice with no dismiss in between): it is made visible
        // and raised instead of added again, because ViewGroup.addView rejects a child that
        // already has a parent.
        if (overlay.getParent() != null) {
            overlay.setVisibility(View.VISIBLE);
            overlay.bringToFront();
            return;
        }
        ViewGroup host = findHost();
        // With no usable host (rootView is not a suitable ViewGroup and no Activity can be
        // reached), show() does nothing at all.
        if (host == null) {
            return;
        }
        // MATCH_PARENT makes the overlay cover the whole host, and bringToFront moves it above
        // children that were added earlier.
        host.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.bringToFront();
    }

    public void showLoading() {
        show();
    }

    public void dismiss() {
        // A call before any show(), or a second call, finds no parent and does nothing.
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    public void hide() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }

    public boolean isShowing() {
        return overlay != null && overlay.getParent() != null && overlay.getVisibility() == View.VISIBLE;
    }

    /**
     * A LinearLayout would put the overlay after its children instead of over them, so it and
     * plain views fall back to the activity's content frame.
     */
    public ViewGroup findHost() {
        if (rootView instanceof ViewGroup && !(rootView instanceof LinearLayout)) {
            return (ViewGroup) rootView;
        }
        // Tries the helper's own context first, then the root view's context, so the helper still
        // works when it is given an application context.
        Activity activity = SVProgressHUD.findActivity(context);
        if (activity == null && rootView != null) {
            activity = SVProgressHUD.findActivity(rootView.getContext());
        }
        if (activity != null) {
            // android.R.id.content is the frame that holds the layout passed to setContentView, so
            // the overlay covers the whole screen content.
            return (ViewGroup) activity.findViewById(android.R.id.content);
        }
        return null;
    }
}
