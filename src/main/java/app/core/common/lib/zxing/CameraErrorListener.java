package app.core.common.lib.zxing;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the scan screen when the camera error dialog is confirmed or cancelled.
 */
public final class CameraErrorListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private final Activity activityToFinish;

    public CameraErrorListener(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    /**
     * Cancelling and clicking any button both finish the activity, so the scan screen never stays
     * open behind a camera error.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activityToFinish.finish();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activityToFinish.finish();
    }
}
