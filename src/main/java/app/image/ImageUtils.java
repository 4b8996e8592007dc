/*
 * Static helpers for images and related data: saving bitmaps or raw JPEG bytes under external
 * storage with timestamp names, converting between files, bitmaps and Base64 text, rotating and
 * recycling bitmaps, reading a link from the clipboard, formatting amounts with two decimals, and
 * a few geometry and memory checks. The methods share no state. saveBitmapToPbzFolder makes sure
 * the PBZ folder exists before delegating to saveBitmapAsJpeg, readUrlFromClipboard calls
 * clearClipboard after a hit, and YuvConverter hands its bitmaps to rotateBitmap.
 */
package app.image;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {


    // 将指定的文件转换成Base64编码
    public static String encodeFileToBase64(File file) throws Exception {
        FileInputStream inputFile = new FileInputStream(file);
        // The whole file is read into one array sized from its length, so that length must fit in
        // an int.
        byte[] buffer = new byte[(int)file.length()];
        inputFile.read(buffer);
        inputFile.close();
        // Base64.DEFAULT wraps the output with line breaks.
        return android.util.Base64.encodeToString(buffer, android.util.Base64.DEFAULT);
    }
    //将文字写入文件

    public static void writeTextFile(String str, String fileName)
            throws Exception {
        byte[] buffer = str.getBytes();
        FileOutputStream out = new FileOutputStream(fileName);
        out.write(buffer);
        out.close();
    }
    /**
     * Returns the saved file, or null when the PBZ folder under external storage is missing and
     * cannot be made.
     */
    public static File saveBitmapToPbzFolder(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory(), "PBZ");
        if (!file.exists()) {  //如果不存在
            file.mkdir();
            // The folder counts as ready when mkdir already produced a directory or when mkdirs
            // reports creating it.
            boolean isDirectory = file.isDirectory();// 已经目录
            boolean created = file.mkdirs();// 创建文件夹
            if (isDirectory || created) {
                return saveBitmapAsJpeg(bitmap);
            }
        } else {
            return saveBitmapAsJpeg(bitmap);
        }
        return null;
    }

    public static File saveBitmapAsJpeg(Bitmap bmp) {
        ByteArrayOutputStream bitmapstream = new ByteArrayOutputStream();// outstream
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bitmapstream);// 压缩成jpeg,100%质量
        byte[] bitmapbytes = bitmapstream.toByteArray();// 转换成功了
        long dataTake = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String bitName = format.format(new Date(dataTake));
        // Names use a timestamp with one-second resolution, so two saves within the same second
        // write to the same file.
        File file = new File(Environment.getExternalStorageDirectory() + "/PBZ/" + bitName +".jpg");//将要保存图片的路径
        try {
            FileOutputStream bos = new FileOutputStream(file);
            try {
                bos.write(bitmapbytes);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Write errors are only printed, so the returned File does not show whether the bytes
        // reached disk.
        return file;
    }

    //将Base64编码转换为文件
    public static void decodeBase64ToFile(String base64Code, String targetPath) throws Exception {
        // Malformed Base64 throws IllegalArgumentException before any file is opened; an existing
        // target file is overwritten.
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(targetPath);
        out.write(buffer);
        out.close();
    }

    /**
     * Null when the file is missing; BitmapFactory also yields null for data it cannot decode.
     */
    public static Bitmap loadBitmapFile(String path){
        File file = new File(path);
        Bitmap bm = null;
        if (file.exists()) {
            bm = BitmapFactory.decodeFile(path);
        }
        return bm;
    }

    /**
     * Null entries and already recycled bitmaps are skipped, so the same bitmap may be passed
     * twice.
     */
    public static void recycleBitmaps(Bitmap... bitmaps){
        if(bitmaps == null){
            return;
        }
        for(Bitmap item : bitmaps){
            if(item != null && !item.isRecycled()){
                item.recycle();
            }
        }
    }

    public static boolean isLowMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // Integer division floors the total to whole gibibytes, so 2.9 GiB becomes 2 and counts as
        // low, while 3.5 GiB becomes 3 and does not.
        long memGb = memoryInfo.totalMem / 1024 / 1024 / 1024;
        return memGb < 3;
    }

    /*
     * 以JPEG编码方式从位图转换为字节
     * @param bitmap
     * @return
     * */
    public static String encodeBitmapToBase64(Bitmap bitmap){
        ByteArrayOutputStream baos = null;
        String base64Cropped = null;
        try {
            // A null bitmap gives a null result.
            if(bitmap != null){
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG,100 ,baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                base64Cropped = android.util.Base64.encodeToString(bitmapBytes, android.util.Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            // Closing a ByteArrayOutputStream has no effect, so closing it again after the try
            // block changes nothing.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64Cropped;
    }

    public static String readUrlFromClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService
                (Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence charSequence = clipData.getItemAt(0).getText();
            Log.d("Luxury", "当前第一条粘贴信息是：" + charSequence);
            // Only the first clip item is checked, and any text containing "http" anywhere counts.
            // Only on such a hit is the clipboard cleared and the text returned.
            if (charSequence != null && charSequence.toString().contains("http")) {
                clearClipboard(context);//当输出有效链接地址时，清除剪切板。
                return charSequence.toString();
            }
        }
        return null;
    }


    /**
     * "#.00" gives exactly two decimals but no leading zero: 1234.5 becomes "1234.50" and 0.5
     * becomes ".50".
     */
    public static String formatDouble(double money){
        DecimalFormat format = new DecimalFormat("#.00");
        return format.format(money);
    }

    /**
     * Same format after Double.parseDouble, which throws NumberFormatException for non-numeric
     * text and NullPointerException for null.
     */
    public static String formatDecimalString(String money){
        DecimalFormat format = new DecimalFormat("#.00");
        return format.format(Double.parseDouble(money));
    }

    public static Bitmap decodeBase64Bitmap(String imageData){
        // BitmapFactory returns null when the decoded bytes are not an image.
        byte[] decodeBytes = Base64.decode(imageData, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);
    }

    public static Bitmap rotateBitmap( int rotation, Bitmap inputBitmap) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap output = null;

        // A new, filtered, rotated bitmap is created; if that runs out of memory, the input is
        // returned unrotated.
        try {
            output = Bitmap.createBitmap(
                    inputBitmap, 0, 0, inputBitmap.getWidth(), inputBitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError ignored) {
        }

        if (output == null) {
            output = inputBitmap;
        }
        // The input is recycled only when a new bitmap replaced it, so callers must use only the
        // returned bitmap afterwards.
        if (inputBitmap != output) {
            inputBitmap.recycle();
        }
        return output;
    }

    public static Double polygonArea(Point[] polygon) {
        double area = 0;
        double x1 = polygon[0].x;
        double y1 = polygon[0].y;
        double x2 = polygon[1].x;
        double y2 = polygon[1].y;
        double x3 = polygon[2].x;
        double y3 = polygon[2].y;
        // Shoelace formula over the first three points only, so the result is a triangle's area:
        // (0,0), (4,0), (0,3) give 12 / 2 = 6. The array needs at least three points.
        area = ((x1 * y2 + x2 * y3 + x3 * y1 - x1 * y3 - x2 * y1 - x3 * y2) / 2);
        area = Math.abs(area);
        return area;
    }

    /**
     * The MediaStore row whose DATA column equals the path is removed before the file itself.
     * Nothing happens when the path is not an existing regular file.
     */
    public static void deleteImageFile(String imgAbsolutePath, Context context) {
        File file = new File(imgAbsolutePath);
        if (file.exists() && file.isFile()) {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String where = MediaStore.Images.Media.DATA + "=?";
            String[] selectionArgs = new String[]{imgAbsolutePath};
            resolver.delete(uri, where, selectionArgs);
            file.delete();
        }
    }

    /**
     * 将数据保存成jpg文件
     * @param jpegBytes 数据
     * @return file类型的数据
     */
    public static  File saveBytesAsJpeg( byte[] jpegBytes) {
        // Writes to the external storage root as <timestamp>PZB.jpg and returns null on any
        // exception; the bytes are written as given, without checking that they are JPEG.
        File jpegFile = null;
        try {
            long dataTake = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String timeName = format.format(new Date(dataTake));
            jpegFile = new File(Environment.getExternalStorageDirectory(),
                    timeName + "PZB.jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(jpegFile);
            fileOutputStream.write(jpegBytes, 0, jpegBytes.length);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jpegFile;
    }


    /**
         * 功能：清空剪切板
         *
         * @param context
         */
    public static void clearClipboard(Context context) {
            // A missing clipboard service ends the call early; any exception while clearing is
            // ignored.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService
            (Context.CLIPBOARD_SERVICE);
            if (cmb == null) {
                return;
            }
            try {
                ClipData cd = cmb.getPrimaryClip();
                cmb.setPrimaryClip(cd);
                cmb.setText(null);
            } catch (Exception e) {
            }
    }

}
