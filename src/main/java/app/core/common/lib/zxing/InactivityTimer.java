/*
 * Keeps one delayed finish task on a main-looper handler. onActivity, which the constructor and
 * onResume also call, removes the pending task and posts it again five minutes ahead; onPause and
 * shutdown only remove it. Because removal comes before every post, at most one finish is ever
 * pending.
 */
package app.core.common.lib.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the scan screen after five minutes without a scan, so the camera is not left on.
 */
public final class InactivityTimer {

    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /** Restarts the countdown. */
    public synchronized void onActivity() {
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public synchronized void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public synchronized void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
