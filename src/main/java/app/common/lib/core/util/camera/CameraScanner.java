/*
 * Opens a Camera2 device on a background HandlerThread, shows its preview on a TextureView and
 * hands each YUV_420_888 frame to a ScanCallback as three plane byte arrays. start() creates the
 * thread and then opens the camera, either at once or when the texture becomes available.
 * openCamera picks a preview size and asks the CameraManager to open the device; stateCallback's
 * onOpened then builds one capture session that feeds both the texture surface and an ImageReader.
 * openCloseLock is taken before each open request and is released once the device reports back or
 * the request fails, so closeCamera, which also takes it, waits for an open in flight before it
 * tears down the session, device and reader.
 */
package app.common.lib.core.util.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

/**
 * Camera2 preview on a TextureView plus a YUV_420_888 ImageReader whose frames go to the
 * {@link ScanCallback} as separate Y, U and V planes.
 */
public class CameraScanner {

    /** Size of the preview chosen when the camera was last opened. */
    public static float PREVIEW_WIDTH;
    /**
     * Both fields are static, so every CameraScanner shares the pair, and the last openCamera to
     * get past chooseSize overwrites both.
     */
    public static float PREVIEW_HEIGHT;

    private final Context context;
    private final TextureView textureView;
    private final ScanCallback callback;
    /**
     * Both caps ignore orientation: chooseSize compares a size's longer side with the point's
     * larger coordinate and its shorter side with the smaller one, and null means no cap.
     */
    private final Point maxSize;
    private final Point maxPreviewSize;
    /**
     * Only its aspect ratio is used, as long side over short side; null or a zero coordinate turns
     * off ratio matching.
     */
    private final Point previewResolution;
    /**
     * Counted in quarter turns, because getDisplayOrientation multiplies it by 90.
     */
    private final int displayOrientation;
    /**
     * Not final because switchCamera toggles it between "0" and "1".
     */
    private String cameraId;

    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private ImageReader imageReader;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    /**
     * previewSize, sensorOrientation and mirror are set by openCamera before the open request, and
     * are then read on the background thread by the session setup, the frame listener and
     * onCameraOpened.
     */
    private Size previewSize;
    private int sensorOrientation;
    /**
     * True for a front-facing lens; it selects the mirrored formula in getDisplayOrientation.
     */
    private boolean mirror;
    /** Held from an open request until the device reports it, so closing waits for a pending open. */
    private final Semaphore openCloseLock = new Semaphore(1);

    private CameraScanner(ScannerBuilder builder) {
        context = builder.context;
        textureView = builder.textureView;
        callback = builder.callback;
        maxSize = builder.maxSize;
        maxPreviewSize = builder.maxPreviewSize;
        previewResolution = builder.previewResolution;
        displayOrientation = builder.displayOrientation;
        cameraId = builder.cameraId;
    }

    /**
     * Returns without doing anything while a device is held. If the texture is not ready yet, the
     * listener puts off openCamera until onSurfaceTextureAvailable, because createPreviewSession
     * needs the SurfaceTexture.
     */
    public synchronized void start() {
        if (cameraDevice != null) {
            return;
        }
        // The thread has to exist before openCamera, whose device callbacks are posted to
        // backgroundHandler.
        startBackgroundThread();
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    public synchronized void stop() {
        // The camera is closed before the thread quits: closeCamera may be blocked on
        // openCloseLock until a pending open reports on that thread.
        closeCamera();
        stopBackgroundThread();
    }

    /**
     * Calls stop and nothing else. start recreates the thread, so a released scanner can be
     * started again.
     */
    public void release() {
        stop();
    }

    /** Switches between the back camera "0" and the front camera "1". */
    public void switchCamera() {
        // Any id other than "0", a custom one from the builder included, switches to "0".
        stop();
        cameraId = "0".equals(cameraId) ? "1" : "0";
        start();
    }

    /**
     * Only availability matters here: size changes are ignored, and returning true from
     * onSurfaceTextureDestroyed lets the TextureView release the SurfaceTexture itself.
     */
    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    @SuppressLint("MissingPermission")
    private void openCamera() {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // On success the lock stays held after this method returns, until stateCallback frees it
        // in onOpened, or in onDisconnected or onError while no device is stored yet.
        openCloseLock.acquireUninterruptibly();
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // A missing sensor orientation counts as 0 degrees.
            sensorOrientation = orientation == null ? 0 : orientation;
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            mirror = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
            // A null configuration map throws a NullPointerException here, which the
            // RuntimeException branch below reports through onError.
            previewSize = chooseSize(map.getOutputSizes(SurfaceTexture.class));
            PREVIEW_WIDTH = previewSize.getWidth();
            PREVIEW_HEIGHT = previewSize.getHeight();
            // Returns at once; the outcome arrives on backgroundHandler through stateCallback.
            manager.openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (CameraAccessException | RuntimeException e) {
            // A failed request gets no device callback, so the lock is freed here; otherwise the
            // next closeCamera would block forever.
            openCloseLock.release();
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * The largest size within maxSize and maxPreviewSize whose aspect ratio is closest to the
     * requested preview resolution.
     */
    private Size chooseSize(Size[] sizes) {
        // Long side over short side, so 1920x1080 and 1080x1920 both give about 1.778, and 0 means
        // no preferred ratio.
        float wanted = previewResolution == null || previewResolution.x == 0 || previewResolution.y == 0 ? 0
                : (float) Math.max(previewResolution.x, previewResolution.y) / Math.min(previewResolution.x, previewResolution.y);
        Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Size size : sizes) {
            // Each candidate is normalised to landscape the same way, so the caps and the ratio
            // both ignore orientation.
            int w = Math.max(size.getWidth(), size.getHeight());
            int h = Math.min(size.getWidth(), size.getHeight());
            // Example: maxSize (1080, 1920) limits long sides to 1920 and short sides to 1080, so
            // 2560x1440 is skipped and 1920x1080 passes.
            if (maxSize != null && (w > Math.max(maxSize.x, maxSize.y) || h > Math.min(maxSize.x, maxSize.y))) {
                continue;
            }
            if (maxPreviewSize != null && (w > Math.max(maxPreviewSize.x, maxPreviewSize.y) || h > Math.min(maxPreviewSize.x, maxPreviewSize.y))) {
                continue;
            }
            // With no wanted ratio every size ties at 0, so the largest area wins.
            float diff = wanted == 0 ? 0 : Math.abs((float) w / h - wanted);
            // A size wins if its ratio is more than 0.01 closer, or within 0.01 of the best and
            // larger in pixels. For wanted 1.778, 1280x720 (diff 0) beats 1600x1200 (diff 0.445),
            // and a later 1920x1080 then replaces it as an equal ratio with more pixels.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.getWidth() * size.getHeight() > best.getWidth() * best.getHeight())) {
                best = size;
                bestDiff = diff;
            }
        }
        // If every size is capped out, the platform list's last entry is used without checks; an
        // empty array throws ArrayIndexOutOfBoundsException, which openCamera catches as a
        // RuntimeException.
        return best != null ? best : sizes[sizes.length - 1];
    }

    /** Rotation of the preview relative to the display, in degrees. */
    private int getDisplayOrientation() {
        int degrees = displayOrientation * 90;
        if (mirror) {
            // Front lens example: sensor at 270 with display rotation 0 gives (360 - 270 % 360) %
            // 360 = 90.
            return (360 - (sensorOrientation + degrees) % 360) % 360;
        }
        // Back lens example: sensor at 90 with display rotation 1 gives (90 - 90 + 360) % 360 = 0;
        // the added 360 keeps the result non-negative when the display angle exceeds the sensor's.
        return (sensorOrientation - degrees + 360) % 360;
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // Stored before createPreviewSession, which builds its request from cameraDevice and
            // whose onConfigured checks that it is still set.
            cameraDevice = camera;
            createPreviewSession();
            if (callback != null) {
                callback.onCameraOpened(camera, cameraId, previewSize, getDisplayOrientation(), mirror);
            }
            // Released last, so a closeCamera waiting on the lock cannot close the device while
            // the session is being requested or the callback is still running.
            openCloseLock.release();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            if (cameraDevice == null) {
                // The open was still pending.
                openCloseLock.release();
            }
            // The device is closed and dropped, so the next start opens a fresh one instead of
            // returning early.
            camera.close();
            cameraDevice = null;
            if (callback != null) {
                callback.onCameraClosed();
            }
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            if (cameraDevice == null) {
                // The open was still pending.
                openCloseLock.release();
            }
            camera.close();
            cameraDevice = null;
            if (callback != null) {
                // Only the numeric Camera2 error code is passed on, wrapped in a plain Exception.
                callback.onError(new Exception("camera error " + error));
            }
        }
    };

    private void createPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The texture buffer and the ImageReader get the same size, so preview and frames both
            // match previewSize.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            // acquireLatestImage needs maxImages of at least 2, so one image can be held while the
            // next arrives; each image is closed in the listener.
            imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
            imageReader.setOnImageAvailableListener(imageAvailableListener, backgroundHandler);
            final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            builder.addTarget(imageReader.getSurface());
            // Continuous-picture autofocus keeps adjusting focus without separate trigger
            // requests.
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // Both surfaces must be listed here as well as added as targets, because a session can
            // only send to surfaces it was configured with.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // Ignores a session that finishes configuring after closeCamera has
                            // already dropped the device.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            try {
                                // The capture listener is null because frames are read only
                                // through the ImageReader.
                                session.setRepeatingRequest(builder.build(), null, backgroundHandler);
                            } catch (CameraAccessException e) {
                                if (callback != null) {
                                    callback.onError(e);
                                }
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            if (callback != null) {
                                callback.onError(new Exception("preview session configure failed"));
                            }
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException | RuntimeException e) {
            // A null SurfaceTexture, or a device closed during setup, arrives here as a
            // RuntimeException, and no session is created.
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    private final ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            // Takes the newest frame and drops older queued ones; null when none is ready.
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            try {
                if (callback != null && image.getFormat() == ImageFormat.YUV_420_888) {
                    Image.Plane[] planes = image.getPlanes();
                    // Each array copies its buffer from position to limit, so row padding and the
                    // chroma pixel stride stay in the data; the Y row stride is passed so the
                    // receiver can step through rows.
                    byte[] y = toBytes(planes[0].getBuffer());
                    byte[] u = toBytes(planes[1].getBuffer());
                    byte[] v = toBytes(planes[2].getBuffer());
                    callback.onPreviewFrame(y, u, v, previewSize, planes[0].getRowStride());
                }
            } finally {
                // Closing in finally returns the image even if the callback throws; with only two
                // slots the reader would otherwise stop delivering.
                image.close();
            }
        }
    };

    /**
     * Consumes the buffer: afterwards its position is at its limit.
     */
    private static byte[] toBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    private void closeCamera() {
        // Waits for any pending open to report before closing, so a device delivered by a late
        // onOpened is not left open.
        openCloseLock.acquireUninterruptibly();
        if (captureSession != null) {
            // The session goes first, then the device, then the reader whose surface the session
            // targeted.
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
            if (callback != null) {
                // In this method onCameraClosed fires only if a device was actually held.
                callback.onCameraClosed();
            }
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        openCloseLock.release();
    }

    private void startBackgroundThread() {
        // A second start reuses the running thread instead of creating another.
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("CameraScanner");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
    }

    private void stopBackgroundThread() {
        if (backgroundThread != null) {
            // quitSafely still runs messages that are already queued; the thread and handler are
            // dropped so the next start builds a fresh pair.
            backgroundThread.quitSafely();
            backgroundThread = null;
            backgroundHandler = null;
        }
    }

    /**
     * Defaults are camera "0", no size caps, no preferred ratio and orientation 0. Nothing is
     * checked here, so a missing context or TextureView fails only once start runs.
     */
    public static class ScannerBuilder {
        private Context context;
        private TextureView textureView;
        private ScanCallback callback;
        private Point maxSize;
        private Point maxPreviewSize;
        private Point previewResolution;
        private int displayOrientation;
        private String cameraId = "0";

        public ScannerBuilder setCallback(ScanCallback callback) {
            this.callback = callback;
            return this;
        }

        public ScannerBuilder maxSize(Point maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public ScannerBuilder maxPreviewSize(Point maxPreviewSize) {
            this.maxPreviewSize = maxPreviewSize;
            return this;
        }

        public ScannerBuilder setCameraId(String cameraId) {
            this.cameraId = cameraId;
            return this;
        }

        public ScannerBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ScannerBuilder setPreview(TextureView textureView) {
            this.textureView = textureView;
            return this;
        }

        public ScannerBuilder setPreviewResolution(Point previewResolution) {
            this.previewResolution = previewResolution;
            return this;
        }

        /** @param displayOrientation the display rotation, a Surface.ROTATION_* value */
        public ScannerBuilder setDisplayOrientation(int displayOrientation) {
            // Stored as given; getDisplayOrientation multiplies it by 90, so ROTATION_270 (3)
            // becomes 270 degrees.
            this.displayOrientation = displayOrientation;
            return this;
        }

        public CameraScanner build() {
            return new CameraScanner(this);
        }
    }
}
