/*
 * Runs a live document-edge scanner: it shows a camera preview in a TextureView and draws the
 * detected outline of a document on a RectView overlay. After the first layout it checks the
 * camera permission and builds a CameraScanner with this activity as the callback. Each preview
 * frame is packed into an NV21 buffer, turned into a downsampled, rotated bitmap and passed to
 * SmartCropper on a single worker thread. The result is drawn back on the UI thread. Camera state
 * from onCameraOpened, plus the buffer and scales, is shared between these threads through fields
 * and the static accessors at the end.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraDevice;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.camera_.RectView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.pdf.BaseActivity;
import app.image.QuadUtils;
import app.common.lib.core.util.camera.CameraScanner;
import app.common.lib.core.util.camera.ScanCallback;
import app.codec.ByteMixer;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.view.CropImageView;

public class ScanPPActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, ScanCallback {

    public static final String TAG = "ScanPPActivity_jyl";

    public static final int SCAN_REQUEST_CODE = 1;

    /**
     * Camera id passed to the scanner at start. In onPreviewFrame it also selects a positive
     * rotation, while any other id is rotated the opposite way.
     */
    public static final String DEFAULT_CAMERA_ID = "0";

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the request made in
     * onGlobalLayout.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 1;

    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA
    };

    public int cameraIndex = 0;

    public int maxWidth = 1440;

    public int maxHeight = 2907;

    public TextureView textureView;

    public TabLayout tabLayout;

    public RectView rectView;

    public CameraScanner scanner;

    public String cameraId;

    /**
     * NV21 frame buffer reused across frames of the same size. It is only written on the executor
     * thread.
     */
    public byte[] previewBuffer;

    /**
     * Single-threaded, so frames are processed one at a time and in order, and two conversions
     * never write previewBuffer at once.
     */
    public ExecutorService executor;

    /**
     * Factors from decoded-bitmap coordinates to the scanner's preview size, handed to
     * RectView.drawRect. A value of 0 means they are computed from the next frame.
     */
    public float scaleX = 0, scaleY = 0;

    /**
     * Rotation in degrees reported by onCameraOpened and applied to every preview bitmap.
     */
    public int sensorOrientation;

    /**
     * Set by onCameraClosed and cleared by onCameraOpened. Drawing tasks that are still queued
     * check it and skip the overlay once the camera is closed.
     */
    public boolean closed = false;

    public boolean mirrored;

    public CropImageView cropImageView;

    /**
     * initViews adds one tab per entry, in this order.
     */
    public String[] tabTitles = {"拍照", "扫码"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pp);
        // The screen is kept on during scanning. Orientation is locked so the display rotation
        // read in startScanner stays valid.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // Created before any frame can arrive, because the scanner only starts after layout.
        executor = Executors.newSingleThreadExecutor();
        initViews();
    }

    @Override
    public void onDestroy() {
        if (executor != null) {
            // shutdown rejects new frame tasks but lets queued ones finish. The scanner is then
            // released.
            executor.shutdown();
            executor = null;
        }

        if (scanner != null) {
            scanner.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (scanner != null) {
            scanner.stop();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the scanner is still null, because it is created later from
        // onGlobalLayout or the permission result. startScanner therefore starts it itself.
        if (scanner != null) {
            scanner.start();
        }
    }

    private void initViews() {
        tabLayout = findViewById(R.id.scan_pp_tablayout);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        textureView = findViewById(R.id.texture_preview);
        // The texture view has no size until layout, and startScanner reads its width and height,
        // so startup waits for this callback.
        textureView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        cropImageView = findViewById(R.id.iv_crop);
        rectView = findViewById(R.id.rect_view);

    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so the permission check and scanner start run only once.
        textureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!hasPermissions(CAMERA_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            startScanner();
        }
    }

    public void switchCamera(View view) {
        // Does nothing if the scanner has not been created yet.
        if (scanner != null) {
            scanner.switchCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Starts true and is ANDed with each result, so a single denial is enough to show the
            // toast instead of starting.
            boolean granted = true;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }

            if (granted) {
                startScanner();
            } else {
                Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean hasPermissions(String[] permissions) {
        // A null or empty list counts as already granted.
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        boolean hasPermission = true;
        for (String permission : permissions) {
            hasPermission &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return hasPermission;
    }

    @Override
    public void onCameraOpened(CameraDevice device, String cameraId, Size previewSize, int displayOrientation,
                               boolean isMirror) {
        Log.d(TAG, "onCameraOpened:  previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
        // These values are stored for the frame-processing code, which reads them through the
        // static accessors.
        sensorOrientation = displayOrientation;
        mirrored = isMirror;
        this.cameraId = cameraId;
        closed = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // needSwap is true for 90 or 270 degrees, so width and height trade places. For a
                // 1080x2340 screen at 90 degrees: dw=2340, dh=1080, width=270, height=585.
                boolean needSwap = displayOrientation % 180 != 0;
                // 根据屏幕方向确定预览图的大小比例
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // 屏幕宽
                int dw = metrics.widthPixels > metrics.heightPixels ? metrics.widthPixels : metrics.heightPixels;
                // 屏幕高
                int dh = metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels : metrics.heightPixels;

                int width = needSwap ? dh / 4 : dw / 4;
                int height = needSwap ? dw / 4 : dh / 4;

                FrameLayout.LayoutParams previewLayoutParams = new FrameLayout.LayoutParams(
                        width, height);

                FrameLayout.LayoutParams cropLayoutParams = new FrameLayout.LayoutParams(
                        dw / 4, dh / 4);

                previewLayoutParams.gravity = Gravity.TOP | Gravity.END;
                cropLayoutParams.gravity = Gravity.TOP | Gravity.END;
                // The top margin equals the crop area's height, which places the preview box
                // directly below it.
                previewLayoutParams.topMargin = cropLayoutParams.height;

            }
        });
    }

    @Override
    public void onPreviewFrame(byte[] y, byte[] u, byte[] v, Size previewSize, int spacing) {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                if (getPreviewBuffer(ScanPPActivity.this) == null
                        || getPreviewBuffer(ScanPPActivity.this).length != spacing * previewSize.getHeight() * 3 / 2) {
                    // Allocated whenever the frame size changes, sized for NV21 from the frame's row
                    // spacing: a full Y plane plus half that again for interleaved chroma. For
                    // example, spacing 640 and height 480 give 640*480*3/2 = 460800 bytes. Later
                    // frames of the same size reuse this buffer, and the scales are recomputed.
                    setPreviewBuffer(ScanPPActivity.this, new byte[spacing * previewSize.getHeight() * 3 / 2]);
                    setScaleX(ScanPPActivity.this, 0);
                    setScaleY(ScanPPActivity.this, 0);
                }
                // The plane size ratio selects the packing routine. A 640x480 frame has a
                // 307200-byte Y plane. A U plane of about 153600 bytes gives 2, while a planar
                // 76800-byte U plane gives 4. Any other ratio leaves the buffer holding its
                // previous contents.
                if (y.length / u.length == 2) {
                    ByteMixer.interleaveEvenBytes(y, u, v, getPreviewBuffer(ScanPPActivity.this), spacing, previewSize.getHeight());
                } else if (y.length / u.length == 4) {
                    ByteMixer.interleaveBytes(y, u, v, getPreviewBuffer(ScanPPActivity.this), spacing, previewSize.getHeight());
                }
                // The row spacing is used as the image width. The crop rectangle below uses the
                // real preview width, so any padding columns past it are not encoded.
                YuvImage yuvImage = new YuvImage(getPreviewBuffer(ScanPPActivity.this), ImageFormat.NV21, spacing, previewSize.getHeight(), null);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                yuvImage.compressToJpeg(new Rect(0, 0, previewSize.getWidth(), previewSize.getHeight()), 100, stream);
                byte[] jpegData = stream.toByteArray();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of each dimension, so 640x480 becomes 160x120. This cuts
                // the work for SmartCropper.
                options.inSampleSize = 4;
                Bitmap previewBitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options);
                Matrix matrix = new Matrix();
                matrix.postRotate(DEFAULT_CAMERA_ID.equals(getCameraId(ScanPPActivity.this))
                        ? getSensorOrientation(ScanPPActivity.this) : -getSensorOrientation(ScanPPActivity.this));
                // The bitmap is flipped horizontally when exactly one of the two is true: camera
                // id "1" or the mirror flag. If both hold, the two flips cancel and the bitmap is
                // left unflipped.
                if ("1".equals(getCameraId(ScanPPActivity.this)) ^ isMirrored(ScanPPActivity.this)) {
                    matrix.postScale(-1f, 1f);
                }
                // 生成预览图
                previewBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight(), matrix, false);
                Log.d(TAG, "previewbitmap:width:" + previewBitmap.getWidth() + ",height:" + previewBitmap.getHeight());
                // Returns four corner points in previewBitmap coordinates. A missing corner is
                // null.
                Point[] points = SmartCropper.scan(previewBitmap);

                // The scale factors are computed from the first decoded bitmap after each buffer
                // allocation. Later frames reuse them, so they assume a constant bitmap size.
                if (getScaleX(ScanPPActivity.this) == 0 || getScaleY(ScanPPActivity.this) == 0) {
                    setScaleX(ScanPPActivity.this, CameraScanner.PREVIEW_WIDTH / previewBitmap.getWidth());
                    setScaleY(ScanPPActivity.this, CameraScanner.PREVIEW_HEIGHT / previewBitmap.getHeight());
                    Log.d(TAG, getScaleX(ScanPPActivity.this) + "," + getScaleY(ScanPPActivity.this));
                }
                // Views may only be touched on the UI thread. The points of this frame are
                // captured for that task.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isClosed(ScanPPActivity.this)) {
                            return;
                        }
                        if (points[0] != null && points[1] != null && points[2] != null && points[3] != null) {
                            // Each angle uses three consecutive corners and is truncated to an
                            // int. For example, angles 85, 92, 88 and 95 give a spread of 10 and
                            // can be drawn. A spread such as 60 to 120 is skipped.
                            int degree0 = (int) QuadUtils.cornerAngleDegrees(points[0], points[1], points[2]);
                            int degree1 = (int) QuadUtils.cornerAngleDegrees(points[1], points[2], points[3]);
                            int degree2 = (int) QuadUtils.cornerAngleDegrees(points[2], points[3], points[0]);
                            int degree3 = (int) QuadUtils.cornerAngleDegrees(points[3], points[0], points[1]);
                            int[] angles = new int[]{degree0, degree1, degree2, degree3};
                            int max = QuadUtils.maxOf(angles);
                            int min = QuadUtils.minOf(angles);
                            // A quad is drawn only when its four corner angles differ by less than
                            // 40 degrees and QuadUtils does not reject the points. Otherwise
                            // the previous drawing stays on screen.
                            if ((max - min < 40) && (QuadUtils.isUsableQuad(points))) {
                                Log.d(TAG, "degree0:" + degree0 + "degree1:" + degree1 + "degree2:" + degree2 + "degree3:" + degree3);
                                getRectView(ScanPPActivity.this).clear();
                                getRectView(ScanPPActivity.this).drawRect(points, getScaleY(ScanPPActivity.this), getScaleX(ScanPPActivity.this));
                            }
                        } else {
                            // When any corner is missing, the overlay is cleared.
                            getRectView(ScanPPActivity.this).clear();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onCameraClosed() {
        Log.d(TAG, "onCameraClosed: ");
        // Only the flag is set here. Frames already queued still run, but their drawing step
        // returns early.
        closed = true;
    }

    @Override
    public void onError(Exception e) {
        // The error is only logged. The scanner is neither stopped nor restarted here.
        e.printStackTrace();
    }

    public void startScanner() {
        // Called only after layout, from onGlobalLayout or after permission is granted, so
        // textureView reports a real size. The capture size is capped at 1920x1080 and the preview
        // at 680x420. The display rotation is read from the window.
        scanner = new CameraScanner.ScannerBuilder()
                .setCallback(this)
                .maxSize(new Point(1920, 1080))
                .maxPreviewSize(new Point(680, 420))
                .setCameraId(DEFAULT_CAMERA_ID)
                .setContext(getApplicationContext())
                .setPreview(textureView)
                .setPreviewResolution(new Point(textureView.getWidth(), textureView.getHeight()))
                .setDisplayOrientation(getWindowManager().getDefaultDisplay().getRotation())
                .build();
        // Started here directly, because onResume has already run by the time this is called.
        scanner.start();
    }

    // 供匿名内部类读写字段的静态方法
    public static byte[] getPreviewBuffer(ScanPPActivity scanPPActivity) {
        return scanPPActivity.previewBuffer;
    }

    /**
     * Each setter returns the value it stored.
     */
    public static byte[] setPreviewBuffer(ScanPPActivity scanPPActivity, byte[] previewBuffer) {
        scanPPActivity.previewBuffer = previewBuffer;
        return previewBuffer;
    }

    public static float setScaleX(ScanPPActivity scanPPActivity, float scaleX) {
        scanPPActivity.scaleX = scaleX;
        return scaleX;
    }

    public static float setScaleY(ScanPPActivity scanPPActivity, float scaleY) {
        scanPPActivity.scaleY = scaleY;
        return scaleY;
    }

    /**
     * Read on the executor thread to choose the rotation direction and the mirroring for each
     * frame.
     */
    public static String getCameraId(ScanPPActivity scanPPActivity) {
        return scanPPActivity.cameraId;
    }

    public static boolean isMirrored(ScanPPActivity scanPPActivity) {
        return scanPPActivity.mirrored;
    }

    public static int getSensorOrientation(ScanPPActivity scanPPActivity) {
        return scanPPActivity.sensorOrientation;
    }

    public static float getScaleX(ScanPPActivity scanPPActivity) {
        return scanPPActivity.scaleX;
    }

    public static float getScaleY(ScanPPActivity scanPPActivity) {
        return scanPPActivity.scaleY;
    }

    /**
     * Read on the UI thread inside the drawing task, and written by the camera open and close
     * callbacks.
     */
    public static boolean isClosed(ScanPPActivity scanPPActivity) {
        return scanPPActivity.closed;
    }

    /**
     * Returns the overlay that the drawing task clears and draws into.
     */
    public static RectView getRectView(ScanPPActivity scanPPActivity) {
        return scanPPActivity.rectView;
    }
}
