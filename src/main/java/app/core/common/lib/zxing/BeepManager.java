/*
 * Keeps the beep and vibration settings and the tone generator that plays the beep. updatePrefs
 * reads the settings and creates the generator the first time a beep is wanted; playBeepSound acts
 * on whatever updatePrefs last decided; close releases the generator. All three methods are
 * synchronized on the instance, so a settings refresh cannot interleave with a beep or a release.
 */
package app.core.common.lib.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.preference.PreferenceManager;

/**
 * Beeps and/or vibrates after a successful scan, as the preferences "preferences_play_beep"
 * (default on) and "preferences_vibrate" (default off) say. No beep in silent ringer mode.
 */
public final class BeepManager {

    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;
    private ToneGenerator toneGenerator;
    private boolean playBeep;
    private boolean vibrate;

    public BeepManager(Activity activity) {
        this.activity = activity;
        updatePrefs();
    }

    public synchronized void updatePrefs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        playBeep = prefs.getBoolean("preferences_play_beep", true);
        vibrate = prefs.getBoolean("preferences_vibrate", false);
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // If the audio service is missing, the beep preference is kept as read.
        if (audioService != null && audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // The generator is created only once and reused. Turning the beep off later keeps it alive
        // until close.
        if (playBeep && toneGenerator == null) {
            // The volume keys then change the volume of the beep.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            } catch (RuntimeException e) {
                // If the generator cannot be created, beeps are skipped silently, and the next
                // updatePrefs with beep on tries again.
                toneGenerator = null;
            }
        }
    }

    public synchronized void playBeepSound() {
        if (playBeep && toneGenerator != null) {
            // A 150 ms tone. Vibration is decided separately, so one scan can both beep and
            // vibrate.
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }

    /**
     * After close, a later updatePrefs with the beep on creates a fresh generator.
     */
    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
