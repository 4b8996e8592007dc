/*
 * Declares the four events a paper-scan camera session reports to its listener, from opening
 * through each preview frame to closing or failure.
 */
package app.core.common.lib.zxing.image.scan;

import android.hardware.camera2.CameraDevice;
import android.util.Size;

/**
 * Events of the paper-scan camera driven by {@link ScanPaperController}.
 */
public interface CameraCallback {

    void onCameraOpened(CameraDevice cameraDevice, String cameraId, Size previewSize, int displayOrientation, boolean isMirror);

    void onPreviewData(byte[] y, byte[] u, byte[] v, Size previewSize, int stride);

    void onCameraClosed();

    void onCameraError(Exception e);
}
