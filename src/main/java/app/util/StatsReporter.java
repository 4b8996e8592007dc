package app.util;

import android.util.Log;

/**
 * Records a usage statistics code, such as the page a pager settled on.
 */
public class StatsReporter {

    public static String TAG = "jyl_StatsReporter";

    /**
     * Only writes the code to the debug log under TAG.
     */
    public static void report(int code) {
        Log.d(TAG, "report: " + code);
    }
}
