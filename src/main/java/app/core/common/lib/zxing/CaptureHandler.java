/*
 * Coordinates a scan between the main thread and a decode thread. The constructor starts
 * DecodeThread and the preview, then requests the first frame. Each frame reaches the decode
 * thread's handler as a decode message, and decode posts decode_succeeded or decode_failed back
 * here on the main looper. A failure requests the next frame at once; a success passes the result
 * and a thumbnail to the activity and pauses until restart_preview. quitSynchronously stops the
 * preview, ends the decode looper and drops outcomes still queued.
 */
package app.core.common.lib.zxing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.zxing_.CaptureActivity;
import com.zenvevia.jizhang.jizhang.zxing_.camera.CameraManager;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the barcode scan of {@link CaptureActivity}: starts the preview, feeds single frames to a
 * decode thread and acts on its outcome (decode_succeeded, decode_failed, restart_preview,
 * return_scan_result, launch_product_query).
 */
public final class CaptureHandler extends Handler {

    private static final String TAG = CaptureHandler.class.getSimpleName();
    /**
     * Bundle keys written by decode on the decode thread and read back in handleMessage.
     */
    private static final String BARCODE_BITMAP = "barcode_bitmap";
    private static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

    /**
     * PREVIEW means a frame is out for decoding, SUCCESS means a result was delivered and scanning
     * is paused, and DONE means quitting. Only SUCCESS lets restartPreviewAndDecode request a
     * frame.
     */
    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;
    private State state;

    public CaptureHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                          Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        // Bound to the main looper, so every outcome message and every activity call is handled on
        // the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(decodeFormats, baseHints, characterSet);
        decodeThread.start();
        // Starts as SUCCESS only so that restartPreviewAndDecode below passes its check and sends
        // the first frame request.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            // Has no effect unless the last outcome was a success, so a restart during decoding
            // does not queue a second frame request.
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = null;
            float scaleFactor = 1.0f;
            if (bundle != null) {
                byte[] compressedBitmap = bundle.getByteArray(BARCODE_BITMAP);
                if (compressedBitmap != null) {
                    // The JPEG thumbnail written by decode is decoded back into a bitmap.
                    // scaleFactor stays 1.0 when the bundle lacks the key.
                    barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
                    // Mutable copy:
                    barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
                }
                scaleFactor = bundle.getFloat(BARCODE_SCALED_FACTOR, 1.0f);
            }
            // message.obj is the Result placed there by decode. barcode stays null when the
            // message carried no thumbnail bytes.
            activity.onDecodeSuccess((Result) message.obj, barcode, scaleFactor);
        } else if (message.what == R.id.decode_failed) {
            // We're decoding as fast as possible, so when one decode fails, start another.
            state = State.PREVIEW;
            // The next frame goes straight to the decode thread. getHandler waits until that
            // thread has created its handler.
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        } else if (message.what == R.id.return_scan_result) {
            activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
            activity.finish();
        } else if (message.what == R.id.launch_product_query) {
            String url = (String) message.obj;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // CLEAR_WHEN_TASK_RESET removes the opened viewer from this task when the task is
            // reset from the launcher.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // If no app can open the link, this is only logged and the scan screen stays open.
                Log.w(TAG, "Can't find anything to handle VIEW of URI " + url);
            }
        }
    }

    /**
     * Order matters. Stopping the preview first means no new frames are requested. The quit
     * message then ends the decode looper, and the removals at the end keep any outcome already
     * queued from reaching the activity.
     */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        // Goes through the same queue as decode messages, so a decode queued ahead of it still
        // runs before the looper stops.
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // Wait at most half a second; should be enough time, and onPause() will timeout quickly
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /** Stops decoding and the preview; the handler is not used again afterwards. */
    public void quit() {
        quitSynchronously();
    }

    /**
     * Runs from the constructor and on restart_preview. It requests exactly one frame per success
     * and refreshes the viewfinder.
     */
    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            activity.refreshViewfinder();
        }
    }

    /** The thread that decodes the frames. */
    private final class DecodeThread extends Thread {

        private final Map<DecodeHintType, Object> hints;
        /**
         * Counted down once run has created the handler. getHandler waits on it, so main-thread
         * callers block until the decode looper exists.
         */
        private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints, String characterSet) {
            hints = new EnumMap<>(DecodeHintType.class);
            if (baseHints != null) {
                hints.putAll(baseHints);
            }
            // A null or empty collection widens to every BarcodeFormat, so the reader then tries
            // all of them.
            if (decodeFormats == null || decodeFormats.isEmpty()) {
                decodeFormats = EnumSet.allOf(BarcodeFormat.class);
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            if (characterSet != null) {
                hints.put(DecodeHintType.CHARACTER_SET, characterSet);
            }
        }

        Handler getHandler() {
            try {
                handlerInitLatch.await();
            } catch (InterruptedException ie) {
                // continue?
            }
            return handler;
        }

        @Override
        public void run() {
            // Looper.prepare has to come before the handler is created, because that handler binds
            // to this thread's looper.
            Looper.prepare();
            final MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            handler = new Handler() {
                // After quit, any messages still in the queue are ignored, including decodes.
                private boolean running = true;

                @Override
                public void handleMessage(Message message) {
                    if (!running) {
                        return;
                    }
                    if (message.what == R.id.decode) {
                        decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
                    } else if (message.what == R.id.quit) {
                        running = false;
                        // Quitting the looper lets Looper.loop return and the thread end, which is
                        // what join in quitSynchronously waits for.
                        Looper.myLooper().quit();
                    }
                }
            };
            // Counted down before loop, because loop does not return until quit.
            handlerInitLatch.countDown();
            Looper.loop();
        }

        private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
            Result rawResult = null;
            // arg1 and arg2 carry the frame width and height. A null source is treated like a
            // failed decode.
            PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
            if (source != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    rawResult = reader.decodeWithState(bitmap);
                } catch (ReaderException re) {
                    // continue
                } finally {
                    // reset clears the reader's state between frames, whether or not this decode
                    // succeeded.
                    reader.reset();
                }
            }
            if (rawResult != null) {
                Message message = Message.obtain(CaptureHandler.this, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                // renderThumbnail gives a greyscale image of the source at half its size, as ARGB
                // pixels.
                int[] pixels = source.renderThumbnail();
                int thumbnailWidth = source.getThumbnailWidth();
                int thumbnailHeight = source.getThumbnailHeight();
                Bitmap thumbnail = Bitmap.createBitmap(pixels, 0, thumbnailWidth, thumbnailWidth, thumbnailHeight, Bitmap.Config.ARGB_8888);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // JPEG at quality 50 keeps the byte array small for the cross-thread message.
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, out);
                bundle.putByteArray(BARCODE_BITMAP, out.toByteArray());
                // Thumbnail width over source width; for example, a 640-pixel-wide source has a
                // 320-pixel thumbnail, so the factor is 0.5.
                bundle.putFloat(BARCODE_SCALED_FACTOR, (float) thumbnailWidth / source.getWidth());
                message.setData(bundle);
                message.sendToTarget();
            } else {
                // Every miss, including a null source, sends decode_failed, and the main handler
                // then requests another frame.
                Message.obtain(CaptureHandler.this, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
