/*
 * Checks, under Robolectric, that SmsCodeTimer locks a TextView while it counts down and restores
 * it afterwards. The test advances the main looper's clock instead of waiting in real time, so
 * both checks run at once.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "get SMS code" button of login, register and reset password locks while it counts down. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeTimerTest {

    @Test
    public void buttonCountsDownThenUnlocks() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        // The timer is given a 60000 ms total and a 1000 ms tick.
        new SmsCodeTimer(button, 60000, 1000).start();
        // After 1.5 s at least one tick has run, so the button is not clickable and its text ends
        // with the countdown suffix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(button.isClickable());
        assertTrue(button.getText().toString().endsWith("秒后"));

        // Another 60 s carries the clock past the 60 s total, so the finish step has run and
        // restored the label and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }
}
