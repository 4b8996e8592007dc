/*
 * Drops any click that comes less than 600 ms after the last accepted one; lastClickTime is
 * static, so that interval is shared by every instance and not kept per view.
 */
package app.util;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_INTERVAL = 600; // 最小点击间隔（毫秒）
    public static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = currentTime;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
