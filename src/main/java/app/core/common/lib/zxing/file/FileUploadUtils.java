/*
 * Both public methods run the same synchronous compressToCache and pass the resulting file to the
 * callback. compressToCache first reads only the image bounds, then picks a power-of-two sample
 * size, decodes at that size and writes a JPEG into the cache directory. At each failing step it
 * returns the input file.
 */
package app.core.common.lib.zxing.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util.TextViewUtils.ImageFileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：长边缩到 MAX_SIDE 以内，按 JPEG_QUALITY 存成 jpg 放进缓存目录，
 * 压缩完成后把新文件交给回调；图片解不出来或写不下去时把原文件交给回调。
 * 回调在调用的线程里执行。
 */
public class FileUploadUtils {

    public static final int MAX_SIDE = 1600;
    public static final int JPEG_QUALITY = 80;

    public static void compressFile(Context context, File file, ImageFileCallback callback) {
        callback.onFileReady(compressToCache(context, file));
    }

    public static void compress(Context context, File file, ImageFileCallback callback) {
        callback.onFileReady(compressToCache(context, file));
    }

    private static File compressToCache(Context context, File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        // Zero or negative bounds mean the file did not decode as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return file;
        }
        int sampleSize = 1;
        // Doubles until the long side fits. Example: 4000x3000 goes 4000, 2000, then 1000, which
        // is within 1600, so the sample size is 4. With integer division, a long side of 3201
        // stops at 2 (3201/2=1600).
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        File out = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            // Recycled in finally after both a successful write and a failed one; a written file
            // stays in the cache directory.
            bitmap.recycle();
        }
        return out;
    }
}
