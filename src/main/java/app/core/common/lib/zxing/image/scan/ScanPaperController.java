/*
 * Builds one CameraScanner at construction and forwards each of its ScanCallback events, one to
 * one, to the given CameraCallback. After that, start, stop and release only delegate to that
 * scanner.
 */
package app.core.common.lib.zxing.image.scan;

import android.content.Context;
import android.graphics.Point;
import android.hardware.camera2.CameraDevice;
import android.util.Size;
import android.view.TextureView;

import app.common.lib.core.util.camera.CameraScanner;
import app.common.lib.core.util.camera.ScanCallback;

/**
 * Runs a Camera2 preview on a TextureView (through {@link CameraScanner}) and reports it to a
 * {@link CameraCallback}.
 */
public final class ScanPaperController {

    private final CameraScanner scanner;

    /**
     * The preview resolution is taken from the TextureView's size at this moment; before layout
     * getWidth and getHeight return 0, so a controller built then asks for 0×0.
     */
    public ScanPaperController(Context context, TextureView textureView, int displayRotation, final CameraCallback callback) {
        scanner = new CameraScanner.ScannerBuilder()
                .setContext(context.getApplicationContext())
                .setPreview(textureView)
                .setPreviewResolution(new Point(textureView.getWidth(), textureView.getHeight()))
                .setDisplayOrientation(displayRotation)
                .setCallback(new ScanCallback() {
                    // Each override passes its arguments through unchanged; only the names differ,
                    // such as onPreviewFrame becoming onPreviewData and onError becoming
                    // onCameraError.
                    @Override
                    public void onCameraOpened(CameraDevice device, String cameraId, Size previewSize, int displayOrientation, boolean isMirror) {
                        callback.onCameraOpened(device, cameraId, previewSize, displayOrientation, isMirror);
                    }

                    @Override
                    public void onPreviewFrame(byte[] y, byte[] u, byte[] v, Size previewSize, int stride) {
                        callback.onPreviewData(y, u, v, previewSize, stride);
                    }

                    @Override
                    public void onCameraClosed() {
                        callback.onCameraClosed();
                    }

                    @Override
                    public void onError(Exception e) {
                        callback.onCameraError(e);
                    }
                })
                .build();
    }

    /**
     * start, stop and release act on the single scanner built in the constructor, so the
     * controller cannot be restarted with a new view.
     */
    public void start() {
        scanner.start();
    }

    public void stop() {
        scanner.stop();
    }

    public void release() {
        scanner.release();
    }
}
