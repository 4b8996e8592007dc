/*
 * Drives an already opened camera. setPreviewSize chooses the preview size and focus mode and
 * starts drawing into the holder. setFrameListener installs the camera's preview callback.
 * Conversion runs on a single worker thread, and the volatile converting flag is the only state
 * shared with the callback: it is set before a task is queued and cleared in that task's finally
 * block. While a task is in flight, frames still reach the listener but are not converted.
 */
package app.core.common.lib.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Preview of an opened android.hardware.Camera on a SurfaceHolder. Every preview frame goes to
 * the {@link PreviewFrameListener}; while no conversion is running, the frame is also turned into
 * a quarter-size bitmap, rotated by the given degrees, on a worker thread and passed on with
 * onBitmapCaptured.
 */
public class CameraPreview {

    /**
     * onPreviewFrame is called for each frame on the thread that delivers camera callbacks.
     * onBitmapCaptured is called on the worker thread with the same frame and its rotated bitmap.
     */
    public interface PreviewFrameListener {
        void onPreviewFrame(byte[] data, Camera camera);

        void onBitmapCaptured(byte[] data, Camera camera, Bitmap bitmap);
    }

    private static final String TAG = "CameraPreview";

    private final Camera camera;
    private final int rotation;
    private final SurfaceHolder holder;
    private final Context context;
    /**
     * A single thread, so conversions never overlap and run in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private PreviewFrameListener frameListener;
    private volatile boolean converting;

    public CameraPreview(Camera camera, int rotation, SurfaceHolder holder, Context context) {
        this.camera = camera;
        this.rotation = rotation;
        this.holder = holder;
        this.context = context;
    }

    /**
     * Uses the supported preview size closest to width x height and starts the preview in
     * portrait.
     */
    public void setPreviewSize(int width, int height) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            Camera.Size best = null;
            long bestDiff = Long.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // Adds the absolute width and height differences, in long so the sum cannot
                // overflow. Example: for a 1280x720 request, 1280x720 scores 0 and 1920x1080
                // scores 640+360=1000, so the first wins. On a tie the earlier list entry stays,
                // since only a strictly smaller difference replaces it.
                long diff = Math.abs((long) size.width - width) + Math.abs((long) size.height - height);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is requested only when the device lists it as supported;
            // otherwise the focus mode is left as it is.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            // Always 90 degrees, whatever the rotation field holds; that field only affects the
            // converted bitmaps.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Failures from setPreviewDisplay (IOException) or from the camera (RuntimeException)
            // are only logged, and the steps after the failing one do not run.
            Log.w(TAG, "preview failed", e);
        }
    }

    /**
     * Replaces any callback set earlier on the camera. With a null listener the callback stays
     * installed but returns at once for every frame.
     */
    public void setFrameListener(PreviewFrameListener listener) {
        this.frameListener = listener;
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, final Camera cam) {
                // Read once into a local, so this frame and the worker task both use the listener
                // seen when the frame arrived.
                final PreviewFrameListener l = frameListener;
                if (l == null) {
                    return;
                }
                l.onPreviewFrame(data, cam);
                // Only one conversion at a time. A frame arriving during a conversion has already
                // gone to onPreviewFrame above but gets no bitmap.
                if (converting) {
                    return;
                }
                final Camera.Size size;
                try {
                    // The size is read here, on the callback thread, and captured for the worker.
                    // If the parameters cannot be read, the frame is skipped before any task
                    // starts.
                    size = cam.getParameters().getPreviewSize();
                } catch (RuntimeException e) {
                    return;
                }
                // Set before execute, so the very next frame already sees a conversion in
                // progress.
                converting = true;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = toBitmap(data, size.width, size.height);
                            if (bitmap != null) {
                                l.onBitmapCaptured(data, cam, bitmap);
                            }
                        } finally {
                            // Cleared in finally, so an exception or a null bitmap still lets
                            // later frames be converted.
                            converting = false;
                        }
                    }
                });
            }
        });
    }

    private Bitmap toBitmap(byte[] data, int width, int height) {
        // Treats the frame as NV21, the default preview format of android.hardware.Camera; this
        // class never sets a preview format.
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The full-frame JPEG at quality 90 is only an intermediate step, so that BitmapFactory
        // can decode it with subsampling.
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 90, stream);
        byte[] jpeg = stream.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps one pixel in four along each side, e.g. a 1280x720 frame
        // decodes to 320x180.
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        if (bitmap == null) {
            return null;
        }
        // The sensor delivers landscape frames; the preview is shown turned by 90 degrees.
        Matrix matrix = new Matrix();
        // The rotation field adds to the fixed 90. Example: rotation 180 gives a 270-degree turn,
        // and a 320x180 bitmap comes out 180x320.
        matrix.postRotate(90 + rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }
}
