/*
 * A sheet for getting one picture. The camera and album buttons request their permissions and,
 * once these are held, hand off to CameraHelper; any other click cancels. onActivityResult passes
 * each camera, album or crop result to CameraHelper.handleResult, together with the crop options
 * read in onCreate. It returns the path this yields, or cancels when no further result is coming.
 */
package com.zenvevia.jizhang.jizhang.pictureselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mzcfo.mz.R;

import media.picker.CameraHelper;
import media.picker.PermissionHelper;
import media.picker.PictureSelector2;

/**
 * 选择图片：拍照或从相册选择，可选裁剪；结果路径以 PictureSelector2.RESULT_EXTRA 返回
 */
public class PictureSelectActivity extends Activity implements View.OnClickListener {
    public static final int REQUEST_PERMISSION_CAMERA = 0x016;
    public static final int REQUEST_PERMISSION_ALBUM = 0x017;

    /**
     * Crop options from the starting intent. The numbers default to 0 when absent.
     */
    public boolean enableCrop;
    public int cropWidth;
    public int cropHeight;
    public int ratioWidth;
    public int ratioHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_select);
        // 键名与 PictureSelector2.startWithOptions 放入的一致
        Intent intent = getIntent();
        enableCrop = intent.getBooleanExtra("enable_crop", false);
        cropWidth = intent.getIntExtra("crop_width", 0);
        cropHeight = intent.getIntExtra("crop_Height", 0);
        ratioWidth = intent.getIntExtra("ratio_Width", 0);
        ratioHeight = intent.getIntExtra("ratio_Height", 0);
        findViewById(R.id.tv_picture_camera).setOnClickListener(this);
        findViewById(R.id.tv_picture_album).setOnClickListener(this);
        findViewById(R.id.tv_picture_cancel).setOnClickListener(this);
        // A tap on the root, outside the buttons, cancels just like the cancel button.
        findViewById(R.id.picture_select_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_picture_camera) {
            // When requestPermissions returns true the camera opens at once. Otherwise
            // onRequestPermissionsResult opens it after the user answers.
            if (PermissionHelper.requestPermissions(this, REQUEST_PERMISSION_CAMERA,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                CameraHelper.openCamera(this);
            }
        } else if (id == R.id.tv_picture_album) {
            if (PermissionHelper.requestPermissions(this, REQUEST_PERMISSION_ALBUM,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
                CameraHelper.openAlbum(this);
            }
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied permission ends here, leaving the sheet open with nothing launched.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // The request code tells which button asked, so the matching picker opens.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            CameraHelper.openCamera(this);
        } else if (requestCode == REQUEST_PERMISSION_ALBUM) {
            CameraHelper.openAlbum(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed step, crop included, ends the activity as cancelled.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // 需要裁剪时这里启动裁剪并返回 null，结果在 REQUEST_CROP 回来后再交回
        String path = CameraHelper.handleResult(this, requestCode, resultCode, data, enableCrop,
                cropWidth, cropHeight, ratioWidth, ratioHeight);
        if (!TextUtils.isEmpty(path)) {
            Intent result = new Intent();
            result.putExtra(PictureSelector2.RESULT_EXTRA, path);
            setResult(RESULT_OK, result);
            finish();
        } else if (!enableCrop || requestCode == CameraHelper.REQUEST_CROP) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
