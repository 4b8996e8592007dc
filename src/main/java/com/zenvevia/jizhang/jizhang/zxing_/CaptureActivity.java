/*
 * Runs a two-tab capture screen: tab 0 streams a legacy Camera preview whose captured bitmaps go
 * through SmartCropper edge detection, and tab 1 drives a ZXing CameraManager and CaptureHandler
 * that decode barcodes. Tab selection, onPause and onResume decide which camera is open, and
 * stopScanPaper or releaseScanResources tears one mode down before the other starts. A paper
 * outline that stays put is cropped, rotated and shown in a popup. From that popup,
 * checkUploadEligibility starts the chain through CanUploadRunnable, saveAndUploadBitmap,
 * SaveBitmapThread and the compression callbacks to uploadImageFile. A decoded barcode is sent as
 * text by uploadBillScan instead, and the flags scanClosed and canSave gate frame handling and
 * repeated uploads.
 */
package com.zenvevia.jizhang.jizhang.zxing_;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.UploadBill_;
import com.zenvevia.jizhang.jizhang.pagerAdapter.CapturePagerAdapter;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.view.SVProgressDefaultView;
import com.zenvevia.jizhang.jizhang.zxing_.camera.CameraManager;
import com.zenvevia.jizhang.jizhang.camera_.RectView;
import com.umeng.socialize.utils.ContextUtil;

import app.core.common.lib.media.CameraPreview;
import app.util.UserPrefs;
import app.util.GlideUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.menu.LoadingHelper;
import app.core.common.lib.zxing.BeepManager;
import app.core.common.lib.zxing.CameraErrorListener;
import app.core.common.lib.zxing.CaptureHandler;
import app.core.common.lib.zxing.FormatParser;
import app.core.common.lib.zxing.InactivityTimer;
import app.core.common.lib.zxing.IntentHintParser;
import app.core.common.lib.zxing.SourceType;
import app.core.common.lib.zxing.ZxingLink;
import app.util.TextViewUtils;
import app.media.util.BitmapUtils;
import app.util.PermissionUtil;
import app.image.QuadUtils;
import app.core.common.lib.zxing.image.scan.CameraCallback;
import app.core.common.lib.zxing.image.scan.ScanPaperController;
import app.core.common.lib.zxing.paper.ScanPaperHelper;
import app.core.common.lib.zxing.result.ResultRecorder;
import app.core.common.lib.zxing.result.ScanResultHandler;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.view.CropImageView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Serves as its own SurfaceHolder callback for the scan-tab preview, as the click listener for
 * close, flash and the result popup's finish button, and as the Camera.AutoFocusCallback that
 * keeps the refocus loop going.
 */
public final class CaptureActivity extends Activity implements SurfaceHolder.Callback, ViewTreeObserver.OnGlobalLayoutListener, CameraCallback, View.OnClickListener, Camera.AutoFocusCallback {

    public static final String TAG = "jyl_" + CaptureActivity.class.getSimpleName();
    public static final int REQUEST_CODE_ITEM = 47820;

    public static final long DEFAULT_DELAY_MS = 1000L; // 1 秒
    public static final long RESULT_DISPLAY_DURATION_MS = 1500L;
    public static final int PERMISSION_REQUEST_CODE = 0x01;
    public static final String DEFAULT_TYPE = "0";
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] ZXING_PREFIXES = {"http://zxing.appspot.com/scan", "zxing://scan/"};

    // 结果页显示的元数据类型
    public static final Collection<ResultMetadataType> DISPLAY_RESULT_FIELDS = EnumSet.of(ResultMetadataType.ISSUE_NUMBER, ResultMetadataType.SUGGESTED_PRICE, ResultMetadataType.ERROR_CORRECTION_LEVEL, ResultMetadataType.POSSIBLE_COUNTRY);
    public int previewWidthHint = 1440;
    public int previewHeightHint = 2907;
    public static final int CAMERA_REQUEST_CODE = 1;
    public Map<DecodeHintType, ?> decodeHints;
    public String characterSet;
    /**
     * Ratios from bitmap pixels to preview-surface pixels; zero means not yet computed, and once
     * set on the first redrawn outline nothing resets them, so later frames reuse them.
     */
    public float scaleWidth = 0;
    public float scaleHeight = 0;

    public CameraPreview cameraPreview;
    public SurfaceView previewView;
    /**
     * True while a result popup is up or after onDestroy; queued frame runnables check it and
     * return, and onResume does not restart the paper scan while it is set. startScanPaper clears
     * it.
     */
    public boolean scanClosed = false;
    public PopupWindow pdfTipsPopup;

    public int orientationDegrees=0;
    public int pendingCount = 0;

    public String[] tabTitles = {"拍照", "扫码"};
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView flashImage;
    public CaptureHandler captureHandler;
    public AmbientLightManager ambientLightManager;
    public BeepManager beepManager;
    public ViewfinderView viewfinderView;
    public InactivityTimer inactivityTimer;
    public boolean flashOn = false;
    public Result decodeResult;
    public Collection<BarcodeFormat> decodeFormats;
    /**
     * Holds a decode result that arrived before captureHandler existed; postDecodeResult sends it
     * once a handler is present and then clears it.
     */
    public Result pendingResult;
    public boolean copyToClipboard;
    public SourceType scanSource;
    public String sourceUrl;
    public ZxingLink zxingLink;
    public InterceptTouchConstrainLayout containerLayout;
    /**
     * 0 for photo capture with the legacy camera, 1 for barcode scanning; the flash button uses it
     * to pick which camera gets the torch.
     */
    public int tabPosition = 0;
    public CameraManager cameraManager; // 扫码用相机管理类
    public CameraManager spareCameraManager;
    public boolean frontCamera;
    /**
     * Count of valid frames whose corners matched the frame before; reaching MAX_DETECT_COUNT
     * triggers the crop.
     */
    public int detectCount = 0;

    /**
     * With 6, the outline must match on six valid frames after the frame that last changed it, so
     * seven valid frames in all.
     */
    public static int MAX_DETECT_COUNT = 6;

    public View scanResultView;
    public Bitmap scanBitmap;
    public ExecutorService executor;
	public PopupWindow scanResultPopup;
	public SurfaceView surfaceView;
    public View zxingViews;
	public View scanPaperViews;
	public CropImageView cropView;
    public OrientationListener orientationListener;
    private OrientationEventListener degreesListener;
    public int displayMode;
    public int cameraOrientation;
    public String cameraId;
    public ImageView cropImage;
    public View placeholderView;
    public View auxView;
    public int lastOrientation;
    public int screenRotation;
    public ScanPaperHelper scanPaperHelper;
    /**
     * Starts from the bill_size intent extra and grows by one for each upload the server accepts
     * with code 0.
     */
    public int uploadedCount;
    public RectView rectView;
    /**
     * Corners of the previous valid frame; null after startScanPaper, so the next valid frame only
     * seeds it and draws nothing.
     */
    public Point[] lastPoints;
    public SVProgressDefaultView progressView;
    public SVProgressHUD progressHud;
    public SurfaceHolder surfaceHolder;
    /**
     * Opened by paperSurfaceCallback when the photo surface is created; this activity owns it
     * until stopScanPaper releases it.
     */
    public Camera camera;
    public ScanPaperController scanPaperController;
    public int previewWidth=1920;
    public int previewHeight=1080;
    public byte[] previewData;
    public int previewRotation=0;
    /**
     * A pending AutoFocusTask; while non-null, requestAutoFocus will not schedule another.
     */
    public AsyncTask<?, ?, ?> focusTask;
    /**
     * triggerAutoFocus does nothing unless this is true.
     */
    public boolean autoFocusEnabled;
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };
    public String paperType;
    public LoadingHelper loadingDialog;
    public IsCreateTaxTableData.CreateTableData_ createTableData;
    /**
     * Goes false when saveAndUploadBitmap starts and back to true once the upload reply or failure
     * is handled, or at once if the album write fails.
     */
    public boolean canSave=true;
    public boolean focusing;
    /**
     * When true, requestAutoFocus and triggerAutoFocus both return early, which ends the refocus
     * loop.
     */
    public boolean focusBlocked;
    /**
     * Tracks whether the scan-tab preview surface exists, so initCamera2 runs once per surface and
     * startCameraScan knows whether to open the camera now or wait for surfaceCreated.
     */
    public boolean surfaceReady;

    private void readBillSize() {
        // Without the extra the count starts at 0.
        uploadedCount = getIntent().getIntExtra("bill_size", 0);
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public static String getTag() {
        return TAG;
    }

    public static int getMaxDetectCount() {
        return MAX_DETECT_COUNT;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // scanPaperHelper is only created when the scan tab starts, so a result arriving before
        // that is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ITEM && scanPaperHelper != null) {
            // A missing or negative ITEM_NUMBER is ignored; otherwise the chosen paper's stored
            // result is re-posted through postDecodeResult, which holds it if no handler exists
            // yet.
            int pos = data.getIntExtra("ITEM_NUMBER", -1);
            if (pos >= 0) {
                postDecodeResult(null, scanPaperHelper.getPaper(pos).getResult());
            }
        }
    }


    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Log.d(TAG, "扫描聚焦:"+success);
        // Clearing focusing before requestAutoFocus lets the next triggerAutoFocus call
        // camera.autoFocus again, so each finished focus schedules another about 1.2 seconds
        // later.
        focusing = false;
        requestAutoFocus();

    }

	@Override
    public void onClick(View v) {
        int id = v.getId();
        // paperType gets the same value on every click, whichever button was pressed.
        paperType = "qita";
        Log.d(TAG, "paper_type:" + paperType);
        if (id == R.id.scan_result_finish) {
            // false means the activity finishes after a successful upload; the popup's next button
            // passes true to stay and capture another bill.
            checkUploadEligibility(false);
        }
        if (id == R.id.scan_pp_close) {
            finish();
        }
        if (id == R.id.scan_pp_flash) {
            // The flag and its icon flip even when the photo camera then turns out to support no
            // flash modes.
            flashOn = !flashOn;
            updateFlashIcon(flashOn);
            if (tabPosition == 1) {
                // The scan tab may not have run yet, so a manager is made here before the torch is
                // switched.
                if (cameraManager == null) {
                    cameraManager = new CameraManager(getApplication());
                }
                cameraManager.setTorch(flashOn);
            }
            if (tabPosition == 0 && camera != null) {
                // Skipped while the photo-tab camera is closed; camera is null after stopScanPaper
                // has run.
                Camera.Parameters parameters = camera.getParameters();
                List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                // A device that reports no flash modes keeps its parameters untouched.
                if (supportedFlashModes == null||supportedFlashModes.size()==0) {
                    return;
                }
                if (flashOn) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
                camera.setParameters(parameters);
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two orientation listeners run: OrientationListener keeps screenRotation, used to turn
        // cropped bills upright, and the one from setupOrientationListener keeps
        // orientationDegrees.
        orientationListener = new OrientationListener(this);
        orientationListener.enable();
        setupOrientationListener();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.capture);

        containerLayout = findViewById(R.id.capture_container);
        containerLayout.setActivity(this);

        progressHud = new SVProgressHUD(this);

        // No scan-tab surface exists yet; surfaceCreated sets this and surfaceDestroyed clears it.
        surfaceReady = false;


        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        ambientLightManager = new AmbientLightManager(this);

        readBillSize();

        initViews();


        initExecutor();

        setupUploadPdfButton();


    }

    private void initExecutor() {
        // Locks the screen orientation for the activity; only startCameraScan later requests
        // another one.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        executor = Executors.newSingleThreadExecutor();
    }

    private void initViews() {
        viewPager = findViewById(R.id.capture_viewpager);
        CapturePagerAdapter adapter = new CapturePagerAdapter(this);
        viewPager.setAdapter(adapter);
        cropView = findViewById(R.id.crop_imageview);
        findViewById(R.id.scan_pp_close).setOnClickListener(this);
        findViewById(R.id.scan_pp_flash).setOnClickListener(this);
        flashImage = findViewById(R.id.scan_pp_flash_img);

        zxingViews = findViewById(R.id.zxing_views);
        scanPaperViews = findViewById(R.id.scan_pp_group_views);

        tabLayout = findViewById(R.id.scan_pp_tablayout);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }

        surfaceView = findViewById(R.id.surfaceView);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                Log.d(TAG, "position: " + tabPosition);
                // Each switch tears down the other mode before starting the new one, since both
                // modes use the device camera; the container scrolls only in photo mode.
                if (tabPosition == 0) {
                    releaseScanResources();
                    startScanPaper();
                    containerLayout.setScrollable(true);
                } else if (tabPosition == 1) {
                    stopScanPaper();
                    startCameraScan();
                    containerLayout.setScrollable(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);

        cropImage = findViewById(R.id.capture_crop_img);
        rectView = findViewById(R.id.rect_view);
        displayMode = PopWindowUtils.getDisplayMode(this);
    }

    private void setupUploadPdfButton() {
        findViewById(R.id.capture_upload_pdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterceptTouchConstrainLayout pdfView = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopupLayout(CaptureActivity.this, R.layout.upload_pdf_tips);
                View upload_pdf_tips_back = pdfView.findViewById(R.id.upload_pdf_tips_back);
                upload_pdf_tips_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopWindowUtils.dismissPopupChecked(pdfTipsPopup);
                    }
                });

                ImageView imageView = pdfView.findViewById(R.id.upload_pdf_tips_img);
                Glide.with(CaptureActivity.this).load(Integer.valueOf(R.drawable.shuoming)).into(imageView);
                pdfTipsPopup = PopWindowUtils.showFadingPopup(CaptureActivity.this, pdfView);
                // The layout is given the window it sits in, so it can dismiss that popup itself
                // as well as through the back button.
                pdfView.setPopWindow(pdfTipsPopup);
            }
        });
    }

    private void showViewfinder() {
        viewfinderView.setVisibility(View.VISIBLE);
        // Clearing decodeResult marks that no result is on screen, so the back key then leaves the
        // activity instead of restarting the preview.
        decodeResult = null;
    }

    private void stopScanPaper() {
        scanPaperViews.setVisibility(View.GONE);
        if (null != scanPaperController) {
            scanPaperController.stop();
        }
        // This unhooks the activity's own callback; paperSurfaceCallback stays registered until
        // openCameraPreview replaces it, and nulling camera after release lets later checks see
        // that no photo camera is open.
        if (null != surfaceHolder) {
            surfaceHolder.removeCallback(this);
        }
        if (null != camera) {
            camera.release();
            camera = null;
        } else {
            Log.d(TAG, "camera is null,无法终止聚焦");
        }

    }


    private void startScanPaper() {

        Log.d(TAG, "开启票据扫描");
        // Resets the stability tracking so the next capture starts from a fresh outline, and
        // clears scanClosed so queued frames are processed again.
        scanClosed = false;
        detectCount = 0;
        lastPoints = null;

        if (null != scanPaperController) {
            Log.d(TAG, "scanPaper_StartResume: ");
            scanPaperController.start();
        }
        if (rectView != null) {
            rectView.clear();
        }
        openCameraPreview();
        scanPaperViews.setVisibility(View.VISIBLE);
    }

	private void setupOrientationListener() {
		degreesListener = new OrientationEventListener(this) {
			@Override
			public void onOrientationChanged(int orientation) {
				// Readings are bucketed to the nearest quarter turn: 100 gives 90 and 300 gives
				// 270, while values above 315 and ORIENTATION_UNKNOWN (-1) match no branch and
				// keep the initial 0.
				int newOrientation = 0;
				if (0 <= orientation && orientation <= 45) {
					newOrientation = 0;
				} else if (45 < orientation && orientation <= 135) {
					newOrientation = 90;
				} else if (135 < orientation && orientation <= 225) {
					newOrientation = 180;
				} else if (225 < orientation && orientation <= 315) {
					newOrientation = 270;
				}
				// Only a change of bucket updates the field.
				if (newOrientation == orientationDegrees) {
					return;
				}
				orientationDegrees = newOrientation;
			}
		};
		degreesListener.enable();
	}

    // 销毁所有扫码用到的资源
    private void releaseScanResources() {
        // Each step is null-checked because this runs from onPause and on every switch to photo
        // mode, even when the scan tab never started and cameraManager was never created.
        if (null != zxingViews) {
            zxingViews.setVisibility(View.GONE);
        }
        if (null != captureHandler) {
            // With the handler quit and nulled, sendDecodeMessage and restartPreviewAfterDelay do
            // nothing, and the next initCamera2 builds a fresh handler.
            captureHandler.quit();
            captureHandler = null;
        }
        if (null != inactivityTimer) {
            inactivityTimer.onPause();
        }
        if (null != ambientLightManager) {
            ambientLightManager.detach();
        }
        if (null != beepManager) {
            beepManager.close();
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        // When the scan surface was never created, the activity is unhooked from it so a later
        // surfaceCreated cannot open the scan camera while another mode is active.
        if (!surfaceReady) {
            previewView = findViewById(R.id.preview_view);
            previewView.getHolder().removeCallback(this);
        }

    }

    @Override
    public void onDestroy() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        if (scanPaperController != null) {
            scanPaperController.release();
        }
        orientationListener.disable();
        if (degreesListener != null) {
            degreesListener.disable();
        }
        inactivityTimer.shutdown();
        // Setting scanClosed lets frame runnables still queued on the UI thread return without
        // touching views.
        scanClosed = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A scan started by another app's SCAN intent finishes without setting a result.
            if (scanSource == SourceType.NATIVE_APP_INTENT) {
                finish();
                return true;
            }
            // While a result is on screen from a plain or link scan, back restarts the preview at
            // once instead of leaving.
            if ((scanSource == SourceType.NONE || scanSource == SourceType.ZXING_LINK) && decodeResult != null) {
                restartPreviewAfterDelay(0L);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // Handle these events so they don't launch the Camera app
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Both volume keys are consumed, so they never change the volume on this screen, even
            // when no scan camera manager exists.
            if (cameraManager != null) {
                cameraManager.setTorch(true);
            }
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (cameraManager != null) {
                cameraManager.setTorch(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initScanPaperCamera() {

    }

    @Override
    public void onGlobalLayout() {

        // Asks for camera and storage access when any is missing; with all granted it leaves scan
        // resources released.
        if (!PermissionUtil.hasPermissions(this, REQUIRED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE);
        } else {
            Log.d(TAG, "onGlobalLayout: initScanPaperCamera");

            initScanPaperCamera();
            releaseScanResources();
        }
    }

    @Override
    public void onPreviewData(byte[] y, byte[] u, byte[] v, Size previewSize, int stride) {
    }

    @Override
    public void onPause() {
        stopScanPaper();
        releaseScanResources();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // 检查权限是否全部授予
            boolean allGranted = true;
            // Every entry must be PERMISSION_GRANTED for allGranted to stay true; an empty result
            // array also leaves it true.
            for (int result : grantResults) {
                allGranted &= (result == PackageManager.PERMISSION_GRANTED);
            }
            if (allGranted) {
                Log.d(TAG, "初始化权限时 initScanPaperCamera");
                initScanPaperCamera();
            } else {
                // 用户拒绝授予权限，提示用户
                Toast.makeText(this, "权限被拒绝,部分功能可能无法使用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, " onResume position: " + tabPosition);
        // Resuming always selects tab 0, which starts the paper scan that onPause stopped through the
        // tab listener. A tab 0 already selected is not selected again, so its scan is started here,
        // unless a captured bill's result still holds it closed.
        if (tabLayout.getSelectedTabPosition() != 0) {
            tabLayout.getTabAt(0).select();
        } else if (!scanClosed) {
            startScanPaper();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera2 then throws IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The guard keeps initCamera2 from running twice for one surface; surfaceDestroyed resets
        // it so a new surface opens the camera again.
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera2(holder);
        }


    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    /**
     * Synchronized with triggerAutoFocus, which runs on an AsyncTask pool thread, so focusTask and
     * the blocking flags are read and written under one lock.
     */
    private synchronized void requestAutoFocus() {
        if (this.focusBlocked) {
            return;
        }
        if (this.focusTask == null) {
            AutoFocusTask task = new AutoFocusTask();
            try {
                // focusTask is set only after a successful submit, so a rejected submit leaves it
                // null and the next call tries again.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                this.focusTask = task;
            } catch (RejectedExecutionException ree) {
                Log.d(TAG, "Could not request auto focus", ree);
            }
        }
    }

    private void cancelAutoFocus() {
        if (this.focusTask != null) {
            // Only an unfinished task is cancelled; the reference is dropped either way so
            // requestAutoFocus can schedule a new one.
            if (this.focusTask.getStatus() != AsyncTask.Status.FINISHED) {
                Log.i(TAG, "停止聚焦线程");
                this.focusTask.cancel( /* mayInterruptIfRunning= */ true);
            }
            this.focusTask = null;
        }
    }

    private void dismissProgressHud() {
        // Posted to the UI thread because it is called from the OkHttp failure callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.dismiss();
            }
        });
    }




    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        // Both the OK button and cancelling the dialog go to CameraErrorListener.
        builder.setPositiveButton(R.string.button_ok, new CameraErrorListener(this));
        builder.setOnCancelListener(new CameraErrorListener(this));
        builder.show();
    }


    /**
     * Turns the current display rotation into a fixed requested orientation: portrait with
     * ROTATION_180 gives REVERSE_PORTRAIT, and landscape with ROTATION_270 gives
     * REVERSE_LANDSCAPE.
     */
    private int computeDisplayOrientation() {
        int orientation;
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else {
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
        } else {
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
        }
        return orientation;
    }

    /**
     * Each call replaces the previous holder callback; the legacy camera opens only once the surface exists.
     */
    private void openCameraPreview() {
        surfaceHolder = surfaceView.getHolder();
        // Without this removal every earlier callback would also call Camera.open when the surface
        // is created.
        if (paperSurfaceCallback != null) {
            surfaceHolder.removeCallback(paperSurfaceCallback);
        }
        paperSurfaceCallback = new SurfaceHolder.Callback() {


            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Camera.open() with no argument opens the first back-facing camera.
                camera = Camera.open();
                cameraPreview = new CameraPreview(camera, previewRotation, surfaceHolder, CaptureActivity.this);
                cameraPreview.setPreviewSize(previewWidth, previewHeight);
                cameraPreview.setFrameListener(new CameraPreview.PreviewFrameListener() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {

                    }

                    @Override
                    public void onBitmapCaptured(byte[] data, Camera camera, Bitmap bitmap) {
                        // SmartCropper.scan runs on the thread that delivers the bitmap; only the
                        // result handling is posted to the UI thread, where the views and tracking
                        // fields are touched.
                        Point[] points = SmartCropper.scan(bitmap);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (scanClosed) {
                                    Log.d(TAG, "close=============================================================");
                                    return;
                                }
                                // Frames without four corners, or whose first corner lies on x 0
                                // or y 0, are dropped without touching detectCount, so they
                                // neither extend nor break a streak.
                                if (points[0] == null || points[1] == null || points[2] == null || points[3] == null || points[0].x == 0 || points[0].y == 0) {
                                    return;
                                }
                                Log.d(TAG, "points[0]: " + points[0] + "points[1]:" + points[1] + "points[2]:" + points[2] + "points[3]:" + points[3]);
                                // Frames QuadUtils.allCornersOpen rejects are skipped in the same
                                // way.
                                if (!QuadUtils.allCornersOpen(points)) {
                                    return;
                                }
                                // When matchesCorners returns false the outline is redrawn and the
                                // count restarts at 0; when it returns true the count grows by
                                // one.
                                if (lastPoints != null) {
                                    if (!QuadUtils.matchesCorners(lastPoints, points)) {
                                        lastPoints = points;
                                        Log.d(TAG, "绘制边框");
                                        rectView.clear();
                                        // Computed once: a surface 1080 pixels wide over a bitmap
                                        // 1920 pixels wide gives 0.5625.
                                        if (scaleWidth == 0 || scaleHeight == 0) {
                                            scaleWidth = ((float) surfaceView.getMeasuredWidth() / bitmap.getWidth());
                                            scaleHeight = ((float) surfaceView.getMeasuredHeight() / bitmap.getHeight());
                                            Log.d(TAG, "scaleWidth: " + scaleWidth);
                                            Log.d(TAG, "scaleHeight: " + scaleHeight);
                                        }
                                        rectView.drawRect(points, scaleHeight, scaleWidth);

                                        detectCount = 0;
                                    } else {
                                        detectCount++;
                                    }
                                } else {
                                    lastPoints = points;
                                }
                                // With MAX_DETECT_COUNT 6 the crop runs on the sixth matching
                                // frame; showScanResultPopup then sets scanClosed and releases the
                                // camera, so frames already queued return early.
                                if (detectCount == getMaxDetectCount()) {
                                    Bitmap crop = SmartCropper.crop(bitmap, points);
                                    float cropWidth = crop.getWidth();
                                    float cropHeight = crop.getHeight();
                                    Log.d(TAG, "crop:" + cropWidth + "," + cropHeight);
                                    Log.d(TAG, "scale:h/w:" + cropHeight / cropWidth);

                                    // screenRotation from OrientationListener turns the crop to
                                    // match how the phone was held.
                                    Bitmap resultBp = GlideUtils.rotateBitmap(crop, screenRotation);
                                    showScanResultPopup(resultBp);
                                }
                                // Set for every accepted frame, so each comparison is against the
                                // frame just before.
                                lastPoints = points;
                            }
                        });
                    }
                });
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }
        };
        surfaceHolder.addCallback(paperSurfaceCallback);
    }

    /**
     * Kept so openCameraPreview can unregister the previous callback before adding a new one.
     */
    private SurfaceHolder.Callback paperSurfaceCallback;

    // 切换到扫码模式：初始化扫码相机、解码参数和预览
    private void startCameraScan() {
        // 显示视图
        if (zxingViews != null) {
            zxingViews.setVisibility(View.VISIBLE);
        }

        // Created only here, so onActivityResult can act only after the scan tab has been opened.
        scanPaperHelper = new ScanPaperHelper(this);
        scanPaperHelper.start();

        // A new manager on every entry to the scan tab; the viewfinder, flash button and volume
        // keys act on this one.
        cameraManager = new CameraManager(getApplication());

        viewfinderView = findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);

        // Nulling the handler makes initCamera2 build a new CaptureHandler with the formats, hints
        // and character set parsed below.
        captureHandler = null;



        decodeResult = null;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // preferences_orientation defaults to true, which locks the screen to its current
        // orientation; false lets the sensor choose either landscape.
        boolean disableAutoOrientation = prefs.getBoolean("preferences_orientation", true);
        if (disableAutoOrientation) {
            setRequestedOrientation(computeDisplayOrientation());
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        showViewfinder();

        beepManager.updatePrefs();

        ambientLightManager.attach(cameraManager);

        inactivityTimer.onResume();

        Intent intent = getIntent();

        // Copying needs the preference, on by default, and, when an intent exists, a SAVE_HISTORY
        // extra not set to false.
        copyToClipboard = prefs.getBoolean("preferences_copy_to_clipboard", true) && (intent == null || intent.getBooleanExtra("SAVE_HISTORY", true));

        // Source type, link, formats and character set are reset on each entry; an intent that
        // matches none of the branches below leaves scanSource NONE.
        scanSource = SourceType.NONE;
        sourceUrl = null;
        zxingLink = null;
        decodeFormats = null;
        characterSet = null;

        if (intent != null) {

            String action = intent.getAction();
            String dataString = intent.getDataString();

            if ("com.google.zxing.client.android.SCAN".equals(action)) {

                // Scan the formats the intent requested, and return the result to the calling activity.
                scanSource = SourceType.NATIVE_APP_INTENT;
                decodeFormats = FormatParser.parseFormats(intent);
                decodeHints = IntentHintParser.parseHints(intent);

                // Both extras must be present and positive, or no manual framing rectangle is set.
                if (intent.hasExtra("SCAN_WIDTH") && intent.hasExtra("SCAN_HEIGHT")) {
                    int width = intent.getIntExtra("SCAN_WIDTH", 0);
                    int height = intent.getIntExtra("SCAN_HEIGHT", 0);
                    if (width > 0 && height > 0) {
                        cameraManager.setManualFramingRect(width, height);
                    }
                }

                if (intent.hasExtra("SCAN_CAMERA_ID")) {
                    int cameraId = intent.getIntExtra("SCAN_CAMERA_ID", -1);
                    // A negative id, which includes the -1 default, is ignored.
                    if (cameraId >= 0) {
                        cameraManager.setManualCameraId(cameraId);
                    }
                }

                intent.getStringExtra("PROMPT_MESSAGE");

            } else if (dataString != null && dataString.contains("http://www.google") && dataString.contains("/m/products/scan")) {

                // Scan only products and send the result to mobile Product Search.
                scanSource = SourceType.PRODUCT_SEARCH_LINK;
                sourceUrl = dataString;
                decodeFormats = FormatParser.DEFAULT_FORMATS;

            } else if (isZxingLink(dataString)) {

                // Scan formats requested in query string (all formats if none specified).
                scanSource = SourceType.ZXING_LINK;
                sourceUrl = dataString;
                Uri inputUri = Uri.parse(sourceUrl);
                zxingLink = new ZxingLink(inputUri);
                decodeFormats = FormatParser.parseFormats(inputUri);
                decodeHints = IntentHintParser.parseHints(inputUri);

            }

            // Read for every non-null intent, whatever its source type.
            characterSet = intent.getStringExtra("CHARACTER_SET");
        }

        previewView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = previewView.getHolder();
        if (surfaceReady) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera2(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
        }

        startScanLineAnimation();
    }


    // 上传扫码结果，成功后通知主页刷新并关闭页面
    private void uploadBillScan(String billDetail) {
        // billStr carries the decoded text passed in by onDecodeSuccess; the user and enterprise
        // ids come from UserPrefs.
        Map<String, String> params = new HashMap<>();
        params.put("billStr", billDetail);
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));


        HttpUtils.postJson(this, params, "https://api.ledger.example/voucher/billScan/v1/upload-bill-scan", new HttpUtils.ResponseCallback() {

            @Override
            public void onResponse2(Response response) {
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result (unparsable reply) shows a connection-failure toast.
                        if (null != result && result.getCode() == 0) {
                            PopWindowUtils.showShortToast(CaptureActivity.this, "上传成功1");
                            CaptureActivity.this.setResult(10);
                            Intent intent = new Intent("refresh_main_ui.action");
                            intent.putExtra("refresh_tag", 1);
                            sendBroadcast(intent);
                        } else {
                            Toast.makeText(CaptureActivity.this, null != result ? result.getMsg() : "服务器连接失败", Toast.LENGTH_SHORT).show();
                        }
                        // The activity finishes after every reply, success or not, since scanning
                        // was already released in onDecodeSuccess.
                        finish();
                    }
                });

            }
        });
    }

    /**
     * A valid barcode has been found: give an indication of success and upload the result.
     *
     * @param result The contents of the barcode.
     * @param source A bitmap of the scanned image, if any.
     * @param scaleFactor amount by which thumbnail was scaled
     */
    public void onDecodeSuccess(Result result, Bitmap source, float scaleFactor) {
        // releaseScanResources runs before the upload, so the handler quits and no second barcode
        // is decoded while the request is pending; result.toString() gives ZXing's decoded text.
        Toast.makeText(this, "扫描成功，正在提交", Toast.LENGTH_SHORT).show();
        PopWindowUtils.showProgress(this);
        releaseScanResources();
        uploadBillScan(result.toString());
        inactivityTimer.onActivity();
        decodeResult = result;
        ResultRecorder.record(this, result);

        // 启动声音

        boolean fromLiveScan = (source != null);
        // A null source bitmap skips the beep.
        if (fromLiveScan) {
            beepManager.playBeepSound();
        }

    }

    // 在页面内显示扫码结果
    private void showResultInternally(Result rawResult, ScanResultHandler resultHandler, Bitmap barcode) {
        copyResultToClipboard(resultHandler);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // With preferences_auto_open_web on and a default button available, that action runs at
        // once and no result view is shown.
        if (resultHandler.getDefaultButtonId() != null && prefs.getBoolean("preferences_auto_open_web", false)) {
            resultHandler.handleButtonPress(resultHandler.getDefaultButtonId().intValue());
            return;
        }

        viewfinderView.setVisibility(View.GONE);

        Map<ResultMetadataType, Object> metadata = rawResult.getResultMetadata();
        if (metadata != null) {
            // Gathers the values of DISPLAY_RESULT_FIELDS one per line, then trims the final
            // newline.
            StringBuilder metadataText = new StringBuilder(20);
            for (Map.Entry<ResultMetadataType, Object> entry : metadata.entrySet()) {
                if (DISPLAY_RESULT_FIELDS.contains(entry.getKey())) {
                    metadataText.append(entry.getValue());
                    metadataText.append('\n');
                }
            }
            if (metadataText.length() > 0) {
                metadataText.setLength(metadataText.length() - 1);
            }
        }

        CharSequence displayContents = resultHandler.getDisplayContents();
        TextView contentsTextView = findViewById(R.id.contents_text_view);
        contentsTextView.setText(displayContents);
        // Text size drops 1sp per 4 characters from 32sp with a floor of 22sp: 20 characters give
        // 27sp, and 60 give 22sp.
        contentsTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Math.max(22, 32 - displayContents.length() / 4));
        resultHandler.showResultActions();
    }

    /**
     * Superimpose a line for 1D or dots for 2D to highlight the key features of the barcode.
     *
     * @param barcode   A bitmap of the captured image.
     * @param scaleFactor amount by which thumbnail was scaled
     * @param rawResult The decoded results which contains the points to draw.
     */
    private void drawResultPoints(Bitmap barcode, float scaleFactor, Result rawResult) {
        ResultPoint[] points = rawResult.getResultPoints();
        if (points != null && points.length > 0) {
            // Points are scaled from decoded-image coordinates to the thumbnail: with scaleFactor
            // 0.5 a point at (100, 40) is drawn at (50, 20).
            Canvas canvas = new Canvas(barcode);
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.result_points));
            if (points.length == 2) {
                paint.setStrokeWidth(4.0f);
                drawResultLine(canvas, paint, points[0], points[1], scaleFactor);
            } else if (points.length == 4 && (rawResult.getBarcodeFormat() == BarcodeFormat.UPC_A || rawResult.getBarcodeFormat() == BarcodeFormat.EAN_13)) {
                // Hacky special case -- draw two lines, for the barcode and metadata
                drawResultLine(canvas, paint, points[0], points[1], scaleFactor);
                drawResultLine(canvas, paint, points[2], points[3], scaleFactor);
            } else {
                // Any other point count is drawn as dots of width 10, skipping null points.
                paint.setStrokeWidth(10.0f);
                for (ResultPoint point : points) {
                    if (point != null) {
                        canvas.drawPoint(scaleFactor * point.getX(), scaleFactor * point.getY(), paint);
                    }
                }
            }
        }
    }

    /**
     * Draws a line on the provided Canvas.
     */
    public static void drawResultLine(Canvas canvas, Paint paint, ResultPoint a, ResultPoint b, float scaleFactor) {
        // A null end point draws nothing.
        if (a != null && b != null) {
            canvas.drawLine(scaleFactor * a.getX(), scaleFactor * a.getY(), scaleFactor * b.getX(), scaleFactor * b.getY(), paint);
        }
    }

    /**
     * 根据扫码来源处理结果：返回给调用方、打开商品搜索或回传到扫码链接。
     *
     * @param rawResult The contents of the barcode.
     * @param resultHandler The handler for the decoded contents.
     * @param barcode   A greyscale bitmap of the camera data which was decoded.
     */
    private void handleResultByType(Result rawResult, ScanResultHandler resultHandler, Bitmap barcode) {

        if (barcode != null) {
            viewfinderView.drawResultBitmap(barcode);
        }

        // 设置返回结果的展示时间
        long resultDurationMS;
        // The display time comes from the RESULT_DISPLAY_DURATION_MS extra, 1500 ms when absent; 0
        // or less makes sendDecodeMessage send at once.
        if (getIntent() == null) {
            resultDurationMS = RESULT_DISPLAY_DURATION_MS;
        } else {
            resultDurationMS = getIntent().getLongExtra("RESULT_DISPLAY_DURATION_MS", RESULT_DISPLAY_DURATION_MS);
        }

        if (resultDurationMS > 0) {
            String rawResultString = String.valueOf(rawResult);
            if (rawResultString.length() > 32) {
                rawResultString = rawResultString.substring(0, 32) + " ...";
            }
        }

        copyResultToClipboard(resultHandler);

        // NONE has no case here, so a plain scan sends no message through the handler.
        switch (scanSource) {
            case NATIVE_APP_INTENT:
                // 将结果返回给启动扫码的页面
                Intent intent = new Intent(getIntent().getAction());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra("SCAN_RESULT", rawResult.toString());
                intent.putExtra("SCAN_RESULT_FORMAT", rawResult.getBarcodeFormat().toString());
                byte[] rawBytes = rawResult.getRawBytes();
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map<ResultMetadataType, ?> metadata = rawResult.getResultMetadata();
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
                    }
                    Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String ecLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }
                    @SuppressWarnings("unchecked")
                    Iterable<byte[]> byteSegments = (Iterable<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        // Segments become SCAN_RESULT_BYTE_SEGMENTS_0, _1 and so on, in iteration
                        // order.
                        int i = 0;
                        for (byte[] byteSegment : byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment);
                            i++;
                        }
                    }
                }
                sendDecodeMessage(R.id.return_scan_result, intent, resultDurationMS);
                break;

            case PRODUCT_SEARCH_LINK:

                // Keeps everything before the last /scan and appends the display contents as the q
                // parameter; the branch condition requires /scan in the URL, so end is never -1.
                int end = sourceUrl.lastIndexOf("/scan");
                String productReplyURL = sourceUrl.substring(0, end) + "?q=" + resultHandler.getDisplayContents() + "&source=zxing";
                sendDecodeMessage(R.id.launch_product_query, productReplyURL, resultDurationMS);
                break;

            case ZXING_LINK:

                // An invalid link, or one already used, sends nothing.
                if (zxingLink != null && zxingLink.isValid()) {
                    String linkURL = zxingLink.buildQuery(rawResult, resultHandler);
                    zxingLink = null; // Only use this link once
                    sendDecodeMessage(R.id.launch_product_query, linkURL, resultDurationMS);
                }
                break;

        }

    }

    private void copyResultToClipboard(ScanResultHandler resultHandler) {
        // Contents the handler marks secure are never copied.
        if (copyToClipboard && !resultHandler.isContentSecure()) {
            TextViewUtils.copyToClipboard(this, resultHandler.getDisplayContents().toString());

        }
    }

    private void sendDecodeMessage(int id, Object data, long delayMS) {
        // Without a handler, as after releaseScanResources, the message is dropped.
        if (captureHandler != null) {
            Message message = Message.obtain(captureHandler, id, data);
            if (delayMS > 0L) {
                captureHandler.sendMessageDelayed(message, delayMS);
            } else {
                captureHandler.sendMessage(message);
            }
        }
    }

    private void initCamera2(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        // Both failure kinds end in the camera error dialog; if openDriver throws, captureHandler
        // stays as it was.
        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                // Creating the handler starts the preview, which can also throw a RuntimeException.
                captureHandler = new CaptureHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
            // Ensure we clear any extant scanResult from previous activity invocations.
            postDecodeResult(null, null);
        } catch (IOException _ioe) {
            Log.w(TAG, _ioe);
            showCameraErrorDialog();
        } catch (RuntimeException re) {
            Log.w(TAG, "Unexpected error initializing camera", re);
            showCameraErrorDialog();
        }

    }

    /**
     * Example: a result from onActivityResult before the scan camera opens is stored here;
     * initCamera2 later calls this with nulls, which sends the stored result as decode_succeeded
     * and clears it. With no handler, every call overwrites the stored result, null included.
     */
    private void postDecodeResult(Bitmap barcode, Result scanResult) {

        // 如果handler还不存在，要显示的内容会被暂时存储，直到有了handler后才显示
        if (captureHandler == null) {
            this.pendingResult = scanResult;
        } else {
            if (scanResult != null) {
                this.pendingResult = scanResult;
            }
            if (pendingResult != null) {
                Message message = Message.obtain(captureHandler, R.id.decode_succeeded, pendingResult);
                captureHandler.sendMessage(message);
            }
            this.pendingResult = null;
        }

    }

    /**
     * showViewfinder clears decodeResult, so after this the back key leaves the activity.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        showViewfinder();
    }

    @Override
    public void onCameraOpened(CameraDevice cameraDevice, String cameraId, Size previewSize, int orientation, boolean frontCamera) {
        Log.d(TAG, "onCameraOpened:  previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
        // Stores the opened camera's orientation, facing and id; the layout sizes are worked out
        // afterwards on the UI thread.
        this.cameraOrientation = orientation;
        this.frontCamera = frontCamera;
        this.cameraId = cameraId;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sizes are a quarter of the screen, with width and height swapped for a 90 or 270
                // orientation: on a 2400x1080 display with orientation 90, pw is 270 and ph is
                // 600.
                boolean flip = orientation % 180 != 0;
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                int surfaceWidth = outMetrics.widthPixels > outMetrics.heightPixels ? outMetrics.widthPixels : outMetrics.heightPixels;
                int surfaceHeight = outMetrics.widthPixels < outMetrics.heightPixels ? outMetrics.widthPixels : outMetrics.heightPixels;
                int ph = flip ? surfaceWidth : surfaceHeight;
                int pw = !flip ? surfaceWidth : surfaceHeight;
                ph /= 4;
                pw /= 4;
                FrameLayout.LayoutParams lpPlaceHolder = new FrameLayout.LayoutParams(pw, ph);
                FrameLayout.LayoutParams lpCameraId = new FrameLayout.LayoutParams(surfaceWidth / 4, surfaceHeight / 4);
                lpPlaceHolder.gravity = Gravity.END | Gravity.TOP;
                lpCameraId.gravity = Gravity.END | Gravity.TOP;
                lpPlaceHolder.topMargin = lpCameraId.height;
            }
        });
    }


    @Override
    public void onCameraClosed(){
        Log.d(TAG, "onCameraClosed: ");
    }

	@Override
	public void onCameraError(Exception e) {
		e.printStackTrace();
	}

    private PopupWindow showScanResultPopup(Bitmap bitmap){
        // saveAndUploadBitmap later writes this bitmap to the album.
        scanBitmap = bitmap;
        // scanClosed is set before the camera stops so frame runnables already queued return
        // early.
        scanClosed =true;
        stopScanPaper();
        scanResultView = PopWindowUtils.inflateLayout(this, R.layout.scan_result);
        // Back and re-scan both only dismiss; the dismiss listener below restarts the paper scan,
        // which also happens when an upload with save true dismisses the popup.
        scanResultView.findViewById(R.id.scan_result_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissPopupChecked(scanResultPopup);
            }
        });
        scanResultView.findViewById(R.id.scan_result_finish).setOnClickListener(CaptureActivity.this);
        scanResultView.findViewById(R.id.scan_result_re_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissPopupChecked(scanResultPopup);
            }
        });
        View next = scanResultView.findViewById(R.id.scan_result_next);
        ImageView scanResultImageView = scanResultView.findViewById(R.id.scan_result_paper);
        scanResultImageView.setImageBitmap(bitmap);
       scanResultPopup = PopWindowUtils.showFadingPopup(this, scanResultView);
       scanResultPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
           @Override
           public void onDismiss() {
               Log.d(TAG, "PopWindow onDismiss  ");
               startScanPaper();
           }
       });



        // The next button stays hidden until this reply has checkStatus y; its click handler
        // checks the same status again and shows a toast for any other value.
        new HttpUtils<IsCreateTaxTableData>().queryTaxTableInit(CaptureActivity.this, new HttpUtils.TaxTableCallback() {
            @Override
            public void onTaxTable(IsCreateTaxTableData data) {
                createTableData = data.getData();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String createTaxTableData = data.getData().getCheckStatus();
                                if (createTaxTableData.equals("y")) {
                                    checkUploadEligibility(true);
                                }else {
                                    PopWindowUtils.showShortToast(ContextUtil.getContext(),"体验账户无法连续拍照");
                                }
                            }
                        });
                        if (data.getData().getCheckStatus().equals("y")) {
                            next.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        return scanResultPopup;
    }

    public void refreshViewfinder(){
        viewfinderView.drawViewfinder();
    }

    public void startScanLineAnimation(){
		int left = viewfinderView.getLeft();
		int top = viewfinderView.getTop();
		int bottom = viewfinderView.getBottom();
		TranslateAnimation translateAnimation = new TranslateAnimation(left, left, top, bottom);
		translateAnimation.setDuration(2000);
		translateAnimation.setRepeatCount(-1);


	}
    private void updateFlashIcon(boolean flag) {
        if (flag) {
            flashImage.setImageResource(R.drawable.flashlight_open);
        } else {
            flashImage.setImageResource(R.drawable.flashlight);
        }


    }

    /**
     * Clears focusTask first so the next requestAutoFocus can schedule again; a failed autoFocus
     * call reschedules without setting focusing.
     */
    public synchronized void triggerAutoFocus() {
        if (autoFocusEnabled) {
            focusTask = null;
            if (focusBlocked || focusing) {
                return;
            }
            try {
                camera.autoFocus(this);
                focusing = true;
            } catch (RuntimeException re) {
                // Have heard RuntimeException reported in Android 4.0.x+; continue?
                Log.w(TAG, "Unexpected exception while focusing", re);
                // Try again later to keep cycle going
                requestAutoFocus();
            }
        }
    }

    public final class AutoFocusTask extends AsyncTask<Object, Object, Object> {
        @Override
        public Object doInBackground(Object... voids) {
            try {
                // The 1200 ms sleep spaces successive focus attempts; an interrupt from
                // cancelAutoFocus ends the wait early.
                Thread.sleep(1200L);
            } catch (InterruptedException e) {
                // continue
            }
            triggerAutoFocus();
            return null;
        }
    }

    /**
     * canSave goes false before the album write so CanUploadRunnable skips repeated requests; it
     * turns true here only when the write fails, and otherwise when uploadImageFile handles the
     * reply.
     */
    void saveAndUploadBitmap(boolean save) {
        canSave = false;
        File filePic  = BitmapUtils.saveBitmapToAlbum(scanBitmap);
        // A null file or one with an empty name counts as a storage failure.
        if (null != filePic && !TextUtils.isEmpty(filePic.getName())) {
            SaveBitmapThread thread = new SaveBitmapThread(this, filePic, save);
            thread.start();
        } else {
            PopWindowUtils.showShortToast(this, "无法获取票据，请检查是否开启存储权限");
            canSave = true;
        }


    }

    void uploadImageFile(boolean save,File fileFinal) {
        // Runs on an OkHttp thread; UI work is posted to the main thread. The failure path also
        // resets canSave.
        HttpUtils.uploadImage(CaptureActivity.this, "https://api.ledger.example/voucher/bill/v1/upload-bill", fileFinal, "vatInvoice", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                dismissProgressHud();
                CaptureActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                        canSave = true;
                    }
                });
                Log.d(TAG, "upLoadImage onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                UploadBill_ resultBill = new HttpUtils<UploadBill_>().parseResponseRetryC(response,UploadBill_.class);
                CaptureActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                        if (null == resultBill) {
                            Toast.makeText(CaptureActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                            canSave = true;
                            return;
                        }
                        // A bill id means the server stored it: code 0 counts it, broadcasts a
                        // refresh and then finishes (save false) or dismisses the popup so
                        // scanning restarts (save true). A nonzero code with an id only re-enables
                        // saving. A reply without an id shows its message and then finishes or
                        // dismisses the same way.
                        if (null != resultBill.getData() && !TextUtils.isEmpty(resultBill.getData().getId())) {
                            if (resultBill.getCode() == 0) {

                                uploadedCount++;

                                Intent intent = new Intent("refresh_main_ui.action");
                                intent.putExtra("refresh_tag", 1);
                                sendBroadcast(intent);
                                if (!save) {
                                    Log.d("frqsubmit","222");
                                    finish();
                                } else {
                                    Log.d("frqsubmit","223");
                                    PopWindowUtils.dismissPopupChecked(scanResultPopup);
                                }
                                canSave = true;
                                EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean();
                                eventBusRefreshBean.setKey("refreshBillNum");
                                EventBus.getDefault().post(eventBusRefreshBean);
                            }
                            canSave = true;
                        } else {
                            Toast.makeText(CaptureActivity.this, resultBill.getMsg(), Toast.LENGTH_SHORT).show();
                            if (!save) {
                                Log.d("frqsubmit","22");
                                finish();
                            } else {
                                Log.d("frqsubmit","23");
                                PopWindowUtils.dismissPopupChecked(scanResultPopup);
                            }
                            canSave = true;
                        }


                    }
                });
            }
        });
    }

    /**
     * The text must begin with one of ZXING_PREFIXES; null is never a link.
     */
    public static boolean isZxingLink(String text) {
        if (text == null) {
            return false;
        }
        for (String prefix : ZXING_PREFIXES) {
            if (text.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call makes a new LoadingHelper over the result view and keeps it in loadingDialog,
     * which CanUploadRunnable and uploadImageFile dismiss; the save flag travels with
     * CanUploadCallback to choose between finishing and capturing another bill.
     */
    private void checkUploadEligibility(boolean save) {
        loadingDialog = new LoadingHelper(this, scanResultView);
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(CaptureActivity.this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(CaptureActivity.this));
        HttpUtils.postJson(this, params, "https://api.ledger.example/voucher/bill/v1/queryIsCanUpload", new CanUploadCallback(this, save));
    }

    /**
     * An inner class that writes screenRotation and lastOrientation on the enclosing activity.
     */
    public class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context) {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        private int rotationFromDegrees(int degrees) {
            // Buckets a 0 to 359 reading to the nearest quarter turn, with 0 covering 316 through
            // 45, so 200 gives 180; every value in that range hits one of the four branches.
            if (degrees <= 45 || degrees > 315)
                return 0;
            else if (45 < degrees && degrees <= 135)
                return 90;
            else if (135 < degrees && degrees <= 225)
                return 180;
            else if (225 < degrees && degrees <= 315)
                return 270;
            else throw new RuntimeException("The physics as we know them are no more. Watch out for anomalies.");
        }


        public void syncOrientation() {
            // Copies screenRotation into lastOrientation, which getSavedOrientation returns.
            lastOrientation = screenRotation;
        }

        @Override
        public void onOrientationChanged(int degrees) {
            // An unknown reading, as when the device lies flat, keeps the previous screenRotation.
            if (degrees != ORIENTATION_UNKNOWN)
                screenRotation = rotationFromDegrees(degrees);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String info = "当前屏幕手持角度:" + degrees + "°\n当前屏幕手持方向:" + screenRotation;
                }
            });
        }

        /**
         * @return 上一次同步保存的朝向
         **/
        public int getSavedOrientation() {
            return lastOrientation;
        }
    }


}
