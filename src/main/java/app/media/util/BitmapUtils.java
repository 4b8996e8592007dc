/*
 * Static helpers for Android bitmaps and files: they convert between files, Base64 text and Bitmap
 * objects, save JPEGs under external storage with timestamp names, and rotate and recycle bitmaps.
 * Unrelated helpers read a URL from the clipboard, format decimals, compute a triangle's area and
 * check device memory. The methods share no state. saveBitmapToAlbum makes sure a PBZ folder
 * exists before passing the bitmap to saveBitmapAsJpeg, and getClipboardUrl calls clearClipboard
 * once it finds a link. rotateBitmap recycles its input whenever it returns a new bitmap, so
 * callers must switch to the returned one.
 */
package app.media.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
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

public class BitmapUtils {
    /**
     * Reads the whole file into one array sized from file.length() and returns it as Base64 with
     * DEFAULT flags, which wrap the output into lines; open and read failures propagate to the
     * caller.
     */
    public static String fileToBase64(File file) throws Exception{
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * Encodes the string with the platform default charset and replaces any existing file at
     * filePath; stream failures propagate.
     */
    public static void writeStringToFile(String content, String filePath) throws Exception{
        byte bytes[] = content.getBytes();
        FileOutputStream outputStream = new FileOutputStream(filePath);
        outputStream.write(bytes);
        outputStream.close();
    }

    /**
     * Returns the saved JPEG, or null when the PBZ folder is absent and both the directory check
     * and mkdirs report failure.
     */
    public static File saveBitmapToAlbum(Bitmap bitmap){
        File pbzDir = new File(Environment.getExternalStorageDirectory(),"PBZ");
        if(!pbzDir.exists()){
            pbzDir.mkdir();
            boolean isDirectory = pbzDir.isDirectory();
            boolean isMkdirs = pbzDir.mkdirs();
            if(isDirectory || isMkdirs){
                return saveBitmapAsJpeg(bitmap);
            }else{
                return null;
            }
        }else{
            return saveBitmapAsJpeg(bitmap);
        }
    }

    /**
     * Encodes at JPEG quality 100 in memory, then writes PBZ/<yyyyMMddHHmmss>.jpg. Names resolve
     * only to the second, so two saves within one second target the same path and the later one
     * replaces the earlier. Returns null when the file cannot be opened or written, for example
     * when the PBZ folder does not exist.
     */
    public static File saveBitmapAsJpeg(Bitmap bitmap){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        File file = new File(Environment.getExternalStorageDirectory() + "/PBZ/" + date + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(byteArrayOutputStream.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e){
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * DEFAULT decoding accepts the line breaks that fileToBase64 and bitmapToBase64 produce;
     * invalid Base64 throws IllegalArgumentException before any file is opened.
     */
    public static void writeBase64ToFile(String base64, String filePath) throws Exception{
        byte bytes[] = Base64.decode(base64, Base64.DEFAULT);
        FileOutputStream outputStream = new FileOutputStream(filePath);
        outputStream.write(bytes);
        outputStream.close();
    }

    /**
     * Returns null for a missing path; an existing file that BitmapFactory cannot decode also
     * yields null.
     */
    public static Bitmap loadBitmapFromPath(String path){
        File img = new File(path);
        if(img.exists()){
            return BitmapFactory.decodeFile(path);
        }else{
            return null;
        }
    }

    /**
     * Skips null entries and bitmaps that are already recycled, so passing the same bitmap twice
     * is harmless.
     */
    public static void recycleBitmaps(Bitmap... bitmaps){
        if(bitmaps == null){
            return;
        }
        for(int i = 0;i < bitmaps.length;i++){
            Bitmap bitmap = bitmaps[i];
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
            }
        }
    }

    public static boolean isLowMemoryDevice(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Integer division truncates to whole GiB before the comparison: a device reporting 2.9
        // GiB gives 2 and counts as low memory, while 3.5 GiB gives 3 and does not.
        long totalMemory = mi.totalMem / 1024 / 1024 / 1024;
        if (totalMemory < 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null for a null bitmap or an IO failure; otherwise returns the quality-100 JPEG
     * bytes as line-wrapped Base64.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream outputStream = null;
        try {
            if (bitmap != null) {
                outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                outputStream.flush();
                outputStream.close();

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // full buffer after close.
                byte[] bytes = outputStream.toByteArray();
                result = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            result = null;
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Only the first clipboard item is checked. If its text contains "http" anywhere, the
     * clipboard is cleared and that whole text is returned; otherwise the result is null and the
     * clipboard is left alone.
     */
    public static String getClipboardUrl(Context context){
        ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if(clipData != null && clipData.getItemCount() > 0){
            CharSequence copyTxt = clipData.getItemAt(0).getText();
            Log.d("Luxury", "当前第一条粘贴信息是：" + copyTxt);
            if(copyTxt != null && copyTxt.toString().contains("http")){
                clearClipboard(context);
                return copyTxt.toString();
            }
        }
        return null;
    }

    /**
     * Sets the current clip again, then sets the text to null. Exceptions from these calls are
     * swallowed, so a failure is not reported to the caller.
     */
    public static void clearClipboard(Context context){
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                ClipData clipData = clipboardManager.getPrimaryClip();
                clipboardManager.setPrimaryClip(clipData);
                clipboardManager.setText(null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The pattern forces two fraction digits but no integer digit, so 3.14159 gives "3.14" and 0.5
     * gives ".50". Rounding is HALF_EVEN, and the decimal separator follows the default locale.
     */
    public static String formatTwoDecimals(double value){
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        return decimalFormat.format(value);
    }

    /**
     * Same formatting after parsing; a null or non-numeric string throws from Double.parseDouble.
     */
    public static String formatParsedNumber(String value){
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        return decimalFormat.format(Double.parseDouble(value));
    }

    /**
     * Malformed Base64 throws; valid Base64 holding non-image bytes makes decodeByteArray return
     * null.
     */
    public static Bitmap base64ToBitmap(String base64){
        byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    /**
     * Rotates by the given degrees with filtering. If the rotated copy cannot be allocated, the
     * input is returned unchanged.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError ex) {
        }
        if (rotatedBitmap == null) {
            rotatedBitmap = bitmap;
        }
        // The source is recycled only when a distinct bitmap was produced, which also covers the
        // out-of-memory fallback.
        if (bitmap != rotatedBitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    /**
     * Applies the shoelace formula to the first three points; fewer than three throw
     * ArrayIndexOutOfBoundsException, and extra points are ignored. For (0,0), (4,0), (0,3) only
     * x1*y2 = 12 is nonzero, giving 12 / 2 = 6.
     */
    public static Double triangleArea(Point[] components) {
        double x0 = components[0].x;
        double y0 = components[0].y;
        double x1 = components[1].x;
        double y1 = components[1].y;
        double x2 = components[2].x;
        double y2 = components[2].y;
        return Math.abs((x0 * y1 + x1 * y2 + x2 * y0 - x0 * y2 - x1 * y0 - x2 * y1) / 2);
    }

    /**
     * Removes the MediaStore image row whose DATA column equals the path, then deletes the file. A
     * missing path or a directory does nothing, and the results of both deletions are ignored.
     */
    public static void deleteMediaFile(String absolutePath, Context context){
        final File file = new File(absolutePath);
        if(file.exists() && file.isFile()){
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[] {absolutePath});
            file.delete();
        }
    }

    /**
     * Writes to <timestamp>PZB.jpg directly in the external storage root, not in the PBZ folder.
     * Any exception, including a null array, makes the result null; calls within the same second
     * share a name.
     */
    public static File saveBytesToFile(byte[] bytes) {
        FileOutputStream fos = null;
        File file = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String date = sdf.format(new Date(System.currentTimeMillis()));
            file = new File(Environment.getExternalStorageDirectory(), date + "PZB.jpg");
            fos = new FileOutputStream(file);
            fos.write(bytes, 0, bytes.length);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }
}
