/*
 * Runs the capture-and-crop flow for a profile photo through static fields. openCamera creates the
 * output file, stores its URI in uri and imageUri, and starts the camera with CAMERA_REQUEST_CODE.
 * After the camera returns, cropCapturedPhoto passes imageUri to openCrop. openCrop picks an
 * output file, stores it in file, and starts the system crop action with TAILOR_REQUEST_CODE.
 * getCuttingFileResult then returns that file. Each step reads state the previous step stored, so
 * the calls must come in this order.
 */
package com.zenvevia.jizhang.jizhang.tool.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import java.io.File;

public class CameraUtils {
    public static  String TAG = "camera_f";
    public boolean isAndroidQ;
    /**
     * openCamera sets imageUri and uri; openCrop sets mImageUri.
     */
    public static Uri imageUri, mImageUri, uri;

    public static File file;
    /**
     * Every capture is written to this same file name in the app's Pictures directory, so each new
     * photo overwrites the previous one.
     */
    public static final String SAVE_AVATAR_NAME = "head.png";

    /**
     * 请求相机的Code
     */
    public static int CAMERA_REQUEST_CODE = 101;
    /**
     * 裁剪图片的Code
     */
    public static int TAILOR_REQUEST_CODE = 301;


    // Android 10请求
    public CameraUtils() {// Android 版本是否大于等于Android 10(API>=29)
        isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }


    /**
     * Reads the DATA column of the first row the resolver returns. The URI must resolve to at
     * least one row, and the cursor is closed before the path is returned.
     */
    public static String uriToFilePath(Context context, Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(proj[0]);
        String result = cursor.getString(columnIndex);
        cursor.close();
        return result;
    }
    /**
     * 判断储存卡是否已挂载
     *
     * @param activity
     */
    public static void cropCapturedPhoto(Activity activity) {
        Log.e(TAG,"\u76f8\u673a\u56de\u8c03");
        //判断存储卡是否已经挂载，并且具备读写权限
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // imageUri is null if openCamera has not run or could not create the photo file, and
            // in that case no crop starts.
            if (imageUri!=null) {//是否创建好系统传给我们的图片路径
                Log.e(TAG,"yyy\uff1a10001");
                // 提取相机保存的图片信息，裁剪图片并显示
                openCrop(activity, imageUri);
            } else {
                Log.e(TAG,"yyy\uff1a9991");
            }


        } else {
            Toast.makeText(activity, "\u672a\u627e\u5230\u5b58\u50a8\u5361", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null when the target file's storage is not mounted. mkdir creates only the last
     * directory level.
     */
    public static File createImageFile(@NonNull Context context) {
        // 创建一个文件保存图片
        File picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Log.e(TAG,"xxx\uff1a2");
        if (picturesDir != null) {
            if (!picturesDir.exists()) {
                if (picturesDir.mkdir()) {
                    Log.e(TAG, "\u6587\u4ef6\u5939\u521b\u5efa\u6210\u529f");
                } else {
                    Log.e(TAG, "file\u4e3a\u7a7a\u6216\u8005\u6587\u4ef6\u5939\u521b\u5efa\u5931\u8d25");
                }
            }
        }
        File                imageFile = new File(picturesDir, SAVE_AVATAR_NAME);
        Log.e(TAG, "\u4e34\u65f6\u6587\u4ef6\u8def\u5f84\uff1a" + imageFile.getAbsolutePath());
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(imageFile))) {
            return null;
        }
        return imageFile;
    }

    /**
     * Both getters return the file that openCrop stored last. It is null until openCrop has
     * assigned it.
     */
    public static File getCuttingFileResult() {

        Log.e(TAG, "\u88c1\u526a\u56de\u8c03");
        return file;
    }

    public static File getCuttingUriFileResult() {

        Log.e(TAG, "\u88c1\u526a\u56de\u8c03");
        return file;
    }

    /**
     * 该方法为打开相机
     *
     * @param activity
     */
    public static void openCamera(Activity activity) {
        // 激活相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有可处理拍照的应用
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            //创建用于保存图片的文件
            Log.e(TAG, "xxx\uff1a0");
            File photoFile = createImageFile(activity);
            Log.e(TAG, "xxx\uff1a10");
            if (photoFile != null) {
                Log.e(TAG, "yyy\uff1a99");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, "com.galveza.jz.fileProvider", photoFile);
                } else {
                    uri = Uri.fromFile(photoFile);
                }

            } else {
                Log.e(TAG, "yyy\uff1a10");
            }
            // When photoFile is null, uri keeps the value from the previous call, so imageUri
            // takes that value too.
            imageUri = uri;

            Log.e(TAG, "\u76f8\u673a\u4fdd\u5b58\u7684\u56fe\u7247Uri\uff1a" + imageUri);
            if (imageUri != null) {
                Log.e(TAG, "yyy\uff1a1000");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // The camera app needs this grant to write into the content URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }

        }

    }

    /**
     * 打开截图界面
     *
     * @param activity activity
     * @param uri      uri
     */
    public static void openCrop(Activity activity, Uri uri) {
        //创建裁剪图片的路径和uri

        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            //将file（路径+文件名）传入
            file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/0"),
                    System.currentTimeMillis() + ".jpg");
            Log.e(TAG,"\u88c1\u526a\u56fe\u7247\u5b58\u653e\u8def\u5f84\uff1a"+ file.getAbsolutePath());
        }

        // From API 30, file is replaced by a path in the shared Pictures directory, overriding the
        // one chosen above, and this file is where the crop output goes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //如果是11以上就要用路径
            String pathImage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            file = new File(pathImage, System.currentTimeMillis() + ".jpg");
            //拿到file的path当做uri
            mImageUri = Uri.fromFile(file);
        } else {
            Log.e(TAG, "--------0\uff1a");
            if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                Log.e(TAG, "------------000\uff1a");
                String headPath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                File bigIconDir = new File(headPath + "/bigIcon");
                if (!bigIconDir.exists()) {
                    if (!bigIconDir.mkdirs()) {
                        Log.e("TAG", "\u6587\u4ef6\u5939\u521b\u5efa\u5931\u8d25");
                    } else {
                        Log.e("TAG", "\u6587\u4ef6\u5939\u521b\u5efa\u6210\u529f");
                    }
                }
                mImageUri = Uri.fromFile(new File(bigIconDir,System.currentTimeMillis() + ".jpg"));
            }
        }

        Log.e(TAG, "--------1 null\uff1a");
        // Here uri is the method parameter, which shadows the static field of the same name.
        if (uri != null) {
            Log.e(TAG, "--------1\uff1a");
            Intent intent =  new Intent("com.android.camera.action.CROP");
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(uri,"image/*");

            intent.putExtra("crop", "true"); // 能对剪裁框移动缩放
            intent.putExtra("aspectX", 1); // 剪裁框的比例
            intent.putExtra("aspectY", 1); // 剪裁框的比例
            intent.putExtra("outputX", 600);
            intent.putExtra("outputY", 600);

            // The crop output goes to whichever file the branches above stored last.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));//裁剪结果的输出位置
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("return-data", true);
            // 启动剪裁
            activity.startActivityForResult(intent, TAILOR_REQUEST_CODE);
            Log.e(TAG, "--------2\uff1a");
        }


    }



}
