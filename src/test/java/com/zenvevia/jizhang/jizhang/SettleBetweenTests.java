package com.zenvevia.jizhang.jizhang;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener (pom.xml): after each test, waits until no call of the app to the stand-in is
 * still being answered. OkHttp names its thread after the call while it runs the app's callback; a
 * late answer would post to the main looper while Robolectric sets up the next test, before that
 * test has an application, and fail it.
 */
public class SettleBetweenTests extends RunListener {
    @Override
    public void testFinished(Description description) throws InterruptedException {
        // Gives up after at most 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        // Three checks in a row, about 60 ms, must find no OkHttp call thread; any one seen starts
        // the count over.
        while (quiet < 3 && System.currentTimeMillis() < end) {
            boolean answering = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().startsWith("OkHttp http"));
            quiet = answering ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }
}
