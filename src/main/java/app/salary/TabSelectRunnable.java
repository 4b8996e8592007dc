/*
 * Posts a TabSelectDelayedRunnable with an 800 ms delay on a Handler bound to the current thread's
 * Looper, carrying the selected page index.
 */
package app.salary;

import android.os.Handler;

public class TabSelectRunnable implements Runnable {
    final TabPageChangeListener listener;
    final int index;

    public TabSelectRunnable(TabPageChangeListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new TabSelectDelayedRunnable(this), 800);
    }
}
