package app.common.lib.core.util.camera;

import android.hardware.camera2.CameraDevice;
import android.util.Size;

/**
 * Events of a {@link CameraScanner}: camera opened/closed, each preview frame as Y/U/V planes.
 */
public interface ScanCallback {

    /**
     * Called on the scanner's background thread. displayOrientation is in degrees (0 to 270), and
     * isMirror is true for a front lens.
     */
    void onCameraOpened(CameraDevice device, String cameraId, Size previewSize, int displayOrientation, boolean isMirror);

    /**
     * @param stride row stride of the Y plane
     */
    void onPreviewFrame(byte[] y, byte[] u, byte[] v, Size previewSize, int stride);

    void onCameraClosed();

    void onError(Exception e);
}
