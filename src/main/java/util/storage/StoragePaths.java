/*
 * Returns the directories for taken photos and cropped images, creating each one with mkdirs when
 * it does not exist.
 */
package util.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 拍照、裁剪图片的存放目录
 */
public class StoragePaths {

    /**
     * 拍照图片目录：公共图片目录，不存在时创建
     */
    public static File getPhotoDir() {
        // This is the shared public Pictures directory, not a directory private to the app.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 裁剪图片目录：应用外部图片目录下的 crop；外部存储不可用时用缓存目录
     */
    public static String getCropDir(Context context) {
        // getExternalFilesDir returns null when external storage is not available; the crop
        // subdirectory of the cache directory is used then.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/crop");
        if (dir == null) {
            dir = new File(context.getCacheDir(), "crop");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
