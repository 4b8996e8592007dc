package app.table;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs list refresh and load-more work on the main thread after a short delay.
 */
public class TableModel {

    /**
     * The Handler is bound to the main looper, so posted tasks run on the main thread even when
     * posted from another thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The delay is in milliseconds. The task is not cancelled here if the screen goes away first.
     */
    public void runDelayed(Runnable task, int delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
