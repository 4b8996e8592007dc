/*
 * Drives an android.hardware.Camera for barcode scanning. openDriver opens the requested camera,
 * or else the first back-facing one, and configures it once; later calls only re-attach the
 * SurfaceHolder. startPreview and stopPreview toggle the preview. requestPreviewFrame arms a
 * one-shot callback that posts the next frame to a Handler, so the decoder must ask again for each
 * further frame. The framing rectangle is either computed lazily from the screen size or set by
 * hand, and a size set before the camera opens is kept and applied in openDriver. Every public
 * method except buildLuminanceSource is synchronized on the instance.
 */
package com.zenvevia.jizhang.jizhang.zxing_.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The barcode camera (android.hardware.Camera): opens it on a SurfaceHolder, runs the preview,
 * hands single preview frames to a decoder handler, switches the torch and gives the framing
 * rectangle the viewfinder draws.
 */
public final class CameraManager {

    /**
     * Bounds in pixels for the side of the computed framing square; setManualFramingRect does not
     * apply them.
     */
    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 1200;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private Rect framingRect;
    private Point cameraResolution;
    /**
     * -1 means no camera was requested, and openDriver then uses backCameraId.
     */
    private int requestedCameraId = -1;
    /**
     * Non-zero only while a manual size waits for the camera to open; openDriver applies both
     * values and resets them to zero.
     */
    private int requestedFramingRectWidth;
    private int requestedFramingRectHeight;
    /**
     * Set by requestPreviewFrame and consumed by one frame; stopPreview also clears it.
     */
    private Handler previewHandler;
    private int previewMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Copied to a local because synchronized methods on other threads may null the field;
            // the null check and the send then use the same handler.
            Handler handler = previewHandler;
            if (cameraResolution != null && handler != null) {
                // arg1 and arg2 carry the preview width and height as configured on the camera,
                // which may be rotated against the screen.
                handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                // Cleared so each request yields at most one message, even if another frame
                // arrives.
                previewHandler = null;
            }
        }
    };

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A camera that is already open is neither reopened nor reconfigured; only the new holder
        // is attached.
        Camera theCamera = camera;
        if (theCamera == null) {
            int cameraId = requestedCameraId >= 0 ? requestedCameraId : backCameraId();
            // Camera.open() without an id is used only when backCameraId found no camera at all.
            theCamera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
            if (theCamera == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
            camera = theCamera;
            configure(theCamera, cameraId);
            // Applied after camera is set, because setManualFramingRect only stores the size while
            // camera is null.
            if (requestedFramingRectWidth > 0 && requestedFramingRectHeight > 0) {
                setManualFramingRect(requestedFramingRectWidth, requestedFramingRectHeight);
                requestedFramingRectWidth = 0;
                requestedFramingRectHeight = 0;
            }
        }
        theCamera.setPreviewDisplay(holder);
    }

    /**
     * Returns the index of the first back-facing camera; if none faces back but cameras exist it
     * returns 0, and with no cameras it returns -1.
     */
    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    /** Preview size closest to the screen, continuous focus and the display rotation. */
    private void configure(Camera theCamera, int cameraId) {
        Camera.Parameters parameters = theCamera.getParameters();
        Point screen = screenResolution();
        int wantedLong = Math.max(screen.x, screen.y);
        int wantedShort = Math.min(screen.x, screen.y);
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // The score adds the gaps of the long sides and of the short sides, so a size's
            // orientation does not matter. For a 1080x2340 screen, 1920x1080 scores 420 + 0 = 420
            // and 2340x1080 scores 0. The strict < keeps the earlier size on a tie.
            long diff = Math.abs((long) Math.max(size.width, size.height) - wantedLong)
                    + Math.abs((long) Math.min(size.width, size.height) - wantedShort);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        // With an empty size list the camera keeps its current preview size.
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        // Continuous-picture focus is preferred because it needs no calls. Plain auto focus needs
        // an autoFocus call, which startPreview makes. If neither mode is listed, the camera keeps
        // its default mode.
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        theCamera.setParameters(parameters);
        // Read back after setParameters, so cameraResolution holds the size the driver actually
        // accepted.
        Camera.Size previewSize = theCamera.getParameters().getPreviewSize();
        cameraResolution = new Point(previewSize.width, previewSize.height);

        Camera.CameraInfo info = new Camera.CameraInfo();
        // cameraId is -1 only when no camera was found, and index 0 is queried then.
        Camera.getCameraInfo(cameraId >= 0 ? cameraId : 0, info);
        int degrees = displayRotationDegrees();
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For example, a front camera with orientation 270 on a display rotated 90 gives (360
            // - 0) % 360 = 0. A back camera with orientation 90 gives 90 at rotation 0 and 0 at
            // rotation 90.
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        theCamera.setDisplayOrientation(result);
    }

    private int displayRotationDegrees() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // ROTATION_0 and any unlisted value map to 0 degrees.
        switch (manager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private Point screenResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Also drops framingRect, so after reopening getFramingRect recomputes the default square; a
     * manual rectangle set while the camera was open is not kept.
     */
    public synchronized void closeDriver() {
        if (camera != null) {
            // stopPreview runs before release and clears any pending frame request.
            stopPreview();
            camera.release();
            camera = null;
            framingRect = null;
        }
    }

    public synchronized void startPreview() {
        // The previewing flag makes repeated calls harmless.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            String focusMode = camera.getParameters().getFocusMode();
            // Only auto mode needs an explicit focus request; continuous modes focus on their own.
            // A null callback means nothing is notified when focusing ends.
            if (Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)) {
                try {
                    camera.autoFocus(null);
                } catch (RuntimeException e) {
                    // focusing is optional
                }
            }
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewHandler = null;
            previewing = false;
        }
    }

    public synchronized void setTorch(boolean newSetting) {
        // Does nothing when the camera is closed or the device does not list the requested flash
        // mode.
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = newSetting ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * The next preview frame is sent to handler as message what, with arg1/arg2 the frame size and
     * obj the NV21 data.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        // Ignored unless the preview is running, so a request made before startPreview never
        // produces a message.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** The square in the middle of the screen where the viewfinder asks to hold the code. */
    public synchronized Rect getFramingRect() {
        // Cached until closeDriver or setManualFramingRect replaces it.
        if (framingRect == null) {
            Point screen = screenResolution();
            // Five eighths of the shorter screen side, clamped to 240..1200 and centred. For a
            // 1080x2340 screen: 1080 * 5 / 8 = 675, left = (1080 - 675) / 2 = 202, top = (2340 -
            // 675) / 2 = 832, giving Rect(202, 832, 877, 1507).
            int size = Math.min(screen.x, screen.y) * 5 / 8;
            size = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, size));
            int leftOffset = (screen.x - size) / 2;
            int topOffset = (screen.y - size) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + size, topOffset + size);
        }
        return framingRect;
    }

    public synchronized void setManualFramingRect(int width, int height) {
        if (camera == null) {
            // Applied when the driver opens.
            requestedFramingRectWidth = width;
            requestedFramingRectHeight = height;
            return;
        }
        Point screen = screenResolution();
        // Each side is clamped to the screen and the rectangle is centred; for example a request
        // of 2000x500 on a 1080x2340 screen becomes Rect(0, 920, 1080, 1420).
        width = Math.min(width, screen.x);
        height = Math.min(height, screen.y);
        int leftOffset = (screen.x - width) / 2;
        int topOffset = (screen.y - height) / 2;
        framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
    }

    public synchronized void setManualCameraId(int cameraId) {
        // openDriver reads this only when it opens a new camera, so a camera that is already open
        // is not switched.
        requestedCameraId = cameraId;
    }

    /**
     * The whole preview frame: the preview may be rotated against the screen, so the decoder
     * reads all of it rather than the on-screen frame.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Crop offsets 0,0 with the full width and height use the whole frame; false means the
        // image is not mirrored horizontally.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
