package app.core.common.lib.zxing.result;

import android.content.Context;

import com.google.zxing.Result;

import app.core.common.lib.zxing.paper.ScanPaperHelper;

/**
 * Records each decoded result in the scan history kept by {@link ScanPaperHelper}.
 */
public final class ResultRecorder {

    private ResultRecorder() {
    }

    public static void record(Context context, Result result) {
        // Each call reads, updates and rewrites the whole history.
        new ScanPaperHelper(context).addPaper(result);
    }
}
