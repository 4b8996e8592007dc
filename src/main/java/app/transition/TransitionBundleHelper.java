/*
 * Copies transition options onto an intent and records the enter and exit animation resources in
 * static fields.
 */
package app.transition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TransitionBundleHelper {
    /**
     * Static, so one pair of values is shared by all callers, and each applyTransitionBundle call
     * overwrites both.
     */
    public static int enterAnimRes;
    public static int exitAnimRes;

    public TransitionBundleHelper() {
    }

    public static void applyTransitionBundle(Activity activity, Intent intent, Bundle options) {
        if (options == null) {
            throw new RuntimeException("Bundle must be not null");
        } else {
            // Only mode 1 stores the enter and exit resources; a missing key or any other mode
            // resets both to 0.
            int mode = options.getInt("kale:animType", 0);
            if (mode == 1) {
                enterAnimRes = options.getInt("kale:animEnterRes");
                exitAnimRes = options.getInt("kale:animExitRes");
            } else {
                enterAnimRes = 0;
                exitAnimRes = 0;
            }

            intent.putExtras(options);
        }
    }
}
