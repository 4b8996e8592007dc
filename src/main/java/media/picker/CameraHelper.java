/*
 * Launches the system gallery, camera and crop screens with startActivityForResult and turns their
 * results into a file path. State is shared through static fields: openCamera sets cameraUri and,
 * below Android Q, photoFile, and buildCropIntent sets cropUri. handleResult and loadCropBitmap
 * read those fields later. The calling Activity must route onActivityResult to handleResult, and
 * only one camera or crop request can be pending, since a new one overwrites the fields.
 */
package media.picker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import util.storage.StoragePaths;
import util.storage.UriPathResolver;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 1.打开相册
 * 2.打开相机
 * 3.启动裁剪
 * 4.处理回传结果，返回路径
 * 5.加载裁剪后的bitmap
 */

public class CameraHelper {
    public static File photoFile;// 拍摄后拿到的图片
    public static Uri cameraUri;// 拍照后的uri
    public static Uri cropUri;// 裁剪后的uri
    /**
     * These request codes are matched in handleResult, so they must differ from any other request
     * codes the calling Activity uses.
     */
    public static final int REQUEST_ALBUM = 0x011;// 相册
    public static final int REQUEST_CAMERA = 0x012;// 拍照
    public static final int REQUEST_CROP = 0x013;// 裁剪

    // 构造拍照后的uri
    public static Uri createImageUri(Activity activity) {
        // 文件名使用系统时间戳
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the photo is a MediaStore entry named by the current time in
            // milliseconds, and photoFile is not set.
            String displayName = String.valueOf(System.currentTimeMillis());
            ContentValues values = new ContentValues(2);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Uses external storage when it is mounted, otherwise the internal collection. insert
            // can return null, and openCamera reports that with a toast.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            }
        } else {
            File path = StoragePaths.getPhotoDir();
            String filename = new StringBuffer().append(path).append(File.separator).append(System.currentTimeMillis()).append(".jpg").toString();
            photoFile = new File(filename);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// Android 7.0 及以上通过 FileProvider 提供 uri
                cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", photoFile);
            } else {
                cameraUri = Uri.fromFile(photoFile);
            }
        }
        return cameraUri;
    }

    // 从相册中获取
    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    // 拍摄照片
    public static void openCamera(Activity activity) {
        cameraUri = createImageUri(activity);
        if (cameraUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes to cameraUri, so handleResult reads that field rather than the
            // returned Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(activity, "打开相机失败", Toast.LENGTH_LONG).show();
        }
    }

    // 返回解析结果
    public static String handleResult(Activity activity, int requestCode, int resultCode, Intent data, boolean enableCrop, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        String imgPath = null;
        // Returns null when the result is not OK, when the request code is unknown, or when a crop
        // screen was launched. In the last case the path arrives with the later REQUEST_CROP
        // result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ALBUM:// 相册
                    Uri selectedUri = data.getData();
                    if (enableCrop) {
                        Intent cropIntent = buildCropIntent(activity, selectedUri, cropWidth, cropHeight, ratioWidth, ratioHeight);
                        activity.startActivityForResult(cropIntent, REQUEST_CROP); // 设置裁剪参数
                    } else {
                        imgPath = UriPathResolver.getPath(activity, selectedUri);
                    }
                    break;
                case REQUEST_CAMERA:// 拍照
                    Uri originUri = cameraUri;
                    if (enableCrop) {
                        Intent cropIntent = buildCropIntent(activity, originUri, cropWidth, cropHeight, ratioWidth, ratioHeight);
                        activity.startActivityForResult(cropIntent, REQUEST_CROP); // 设置裁剪参数
                    } else {
                        // On Q and later only the MediaStore URI exists, so it is resolved to a
                        // path. Earlier versions wrote directly to photoFile.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            imgPath = UriPathResolver.getPath(activity, originUri);
                        } else {
                            imgPath = photoFile.getAbsolutePath();
                        }
                    }
                    // Below Q the photo is a plain file, so a scan broadcast adds it to the
                    // gallery. This runs whether or not cropping follows.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)));// 发送广播，通知图库更新
                    }
                    break;
                case REQUEST_CROP:// 裁剪
                    loadCropBitmap(activity);// 加载裁剪后生成的图片
                    imgPath = new File(cropUri.getPath()).getAbsolutePath();// 对应裁剪后取回的图片路径
                    break;
            }
        }
        return imgPath;
    }

    // 启动裁剪
    public static Intent buildCropIntent(Activity activity, Uri originUri, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(originUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        if (ratioWidth != 0 && ratioWidth == ratioHeight && Build.MANUFACTURER.equals("HUAWEI")) {// 华为设备 1:1 比例的适配
            // Reached only for equal non-zero ratios on the manufacturer this check names. In that
            // case 1:1 is sent as 9998:9999, and other ratios pass unchanged.
            ratioWidth = 9998;
            ratioHeight = 9999;
        }
        // outputX outputY 是裁剪图片宽高
        if (cropWidth != 0 && cropHeight != 0) {
            // Reached only when both sides are non-zero; for example, 300 by 0 sends no output
            // size.
            intent.putExtra("outputX", cropWidth);
            intent.putExtra("outputY", cropHeight);
        }
        // Unlike the size, the aspect is sent when either ratio is non-zero.
        if (ratioWidth != 0 || ratioHeight != 0) {
            intent.putExtra("aspectX", ratioWidth);
            intent.putExtra("aspectY", ratioHeight);
        }
        intent.putExtra("scale", true);// 黑边
        intent.putExtra("scaleUpIfNeeded", true);// 黑边
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Each crop writes to a new file in the crop directory, named by the current time and kept
        // in cropUri.
        cropUri = Uri.parse(new StringBuffer().append("file:///").append(StoragePaths.getCropDir(activity)).append(File.separator).append(System.currentTimeMillis()).append(".jpg").toString());// 裁剪后拿到的图片
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // 取消人脸识别
        intent.putExtra("return-data", false);// 设置为true，返回data。通过data.getExtras().getParcelable("data")来获取bitmap对象，不设置返回uri
        return intent;
    }

    public static Bitmap loadCropBitmap(Context context) {
        Bitmap bitmap = null;
        try {
            // Returns null if the cropped file cannot be opened; the exception is only printed.
            bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(cropUri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
