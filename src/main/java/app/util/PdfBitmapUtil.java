/*
 * Turns a PDF into bitmaps and saves bitmaps as image files. renderPdfPages draws each page into
 * its own bitmap scaled by screen density, and joinBitmaps shrinks those to a fifth and stacks
 * them into one tall image. The two save methods write into a single folder under external storage
 * and then register each file with MediaStore. Bitmaps change owner along this path: joinBitmaps
 * recycles its inputs, and the save methods recycle a bitmap once its file stream opened, so
 * callers must not draw a bitmap after handing it over. Failures are printed, and in the save
 * methods also reported through DialogUtils.showShortToast; none are thrown.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PdfBitmapUtil {
    /**
     * 渲染 PDF 中的所有页到 Bitmap 中
     *
     * @param pdfFile
     */
    public ArrayList<Bitmap> renderPdfPages(Context context, File pdfFile) {

        // Stays empty below Lollipop, where PdfRenderer is unavailable, so older devices get an
        // empty list rather than an error.
        ArrayList<Bitmap> arrayList = new ArrayList<Bitmap>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
                // 获取 PDF 页数
                final int pageCount = renderer.getPageCount();
                Log.e("test_sign", "图片de 张数： " + pageCount);
                for (int i = 0; i < pageCount; i++) {
                    // Pages are opened one at a time and closed before the next, since PdfRenderer
                    // allows only one open page at once.
                    final PdfRenderer.Page page = renderer.openPage(i);
                    int pdfWidth = page.getWidth();
                    int pdfHeight = page.getHeight();
                    int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
                    //按屏幕密度换算图片的宽高
                    int widthPix = pdfWidth * (densityDpi / 72);
                    // densityDpi / 72 is integer division, so at 440 dpi the factor is 6 and a 612
                    // by 792 point page becomes a 3672 by 4752 pixel bitmap.
                    int heightPix = pdfHeight * (densityDpi / 72);
                    Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // Fills white first so areas the page leaves unpainted come out white rather
                    // than transparent in the ARGB bitmap.
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    // 渲染页面
                    page.render(bitmap, new Rect(0, 0, widthPix, heightPix), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // The caller owns each returned bitmap; at full density these are large, which
                    // is why joinBitmaps shrinks and recycles them.
                    arrayList.add(bitmap);
                    // 关闭页面
                    page.close();
                }
                // 关闭 PDF 渲染器
                renderer.close();
            }
        } catch (Exception e) {
            // Any failure while opening or rendering is swallowed, and the pages rendered before
            // it are still returned.
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * 将多个Bitmap缩小后纵向拼接成一张长图
     *
     * @param arrayList
     * @return
     */
    public Bitmap joinBitmaps(ArrayList<Bitmap> arrayList) {
        ArrayList<Bitmap> bitList = new ArrayList<>();
        int bitmapHeight = 0;
        int bitmapWidth = 0;
        for (Bitmap mBitmap : arrayList) {
            // 缩小图片
            Matrix matrix = new Matrix();
            // Shrinks each page to a fifth, e.g. 3672 by 4752 pixels becomes about 734 by 950,
            // keeping the stacked image within memory.
            matrix.setScale(0.2f, 0.2f);
            Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
            bitList.add(bitmap);
            //回收内存
            mBitmap.recycle();
            // 计算合成后图片的高度
            bitmapHeight += bitmap.getHeight();
            // 计算合成后图片的最大宽度
            if (bitmapWidth < bitmap.getWidth()) {
                // The result is as wide as the widest page; narrower pages leave a transparent
                // strip on the right.
                bitmapWidth = bitmap.getWidth();
            }
        }
        // 新建空白Bitmap，用来绘制合成后的图片
        Bitmap joinBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // 画板
        Canvas canvas = new Canvas(joinBitmap);
        // Running y offset: each scaled page is drawn at x 0 directly under the ones before it.
        int drawH = 0;
        // 循环，逐个绘制
        for (int i = 0; i < bitList.size(); i++) {
            // 绘制Bitmap
            canvas.drawBitmap(bitList.get(i), 0, drawH, null);
            // 加上已经绘制过的Bitmap高度
            drawH += bitList.get(i).getHeight();
            // Each scaled copy is recycled once drawn, so only the joined bitmap survives this
            // call.
            bitList.get(i).recycle();
        }
        return joinBitmap;
    }

    /**
     * ArrayList<Bitmap> 逐张转成 File 并存入手机相册
     */
    public void saveBitmapsToAlbum(Context context, ArrayList<Bitmap> arrayList) {
        //先创建文件保存路径
        String localPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "jizhang";
        //创建file对象
        File localFile = new File(localPath);
        // The folder check sits inside the loop, so an empty list creates no folder but still
        // shows the success toast and broadcast below.
        for (int i = 0; i < arrayList.size(); i++) {
            if (!localFile.exists()) {
                localFile.mkdir();
            }

            //图片名称
            String fileName = System.currentTimeMillis() + ".png";
            File imgFile = new File(localFile, fileName);
            Log.e("test_sign", "图片全路径localFile = " + localFile.getAbsolutePath() + fileName);
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(imgFile);
                // 压缩并写入文件
                arrayList.get(i).compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                DialogUtils.showShortToast(context, "保存到相册失败");
                e.printStackTrace();
            } catch (IOException e) {
                DialogUtils.showShortToast(context, "保存到相册失败");
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                        // Recycling happens only when the stream opened, so a bitmap whose file
                        // could not be created is left alive.
                        arrayList.get(i).recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
            //第二个参数为图片路径，第三个参数为图片名称
            try {
                // Runs even if writing failed; a missing file then surfaces here as
                // FileNotFoundException and a second failure toast.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), imgFile.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                DialogUtils.showShortToast(context, "保存到相册失败");
                e.printStackTrace();
            }
        }


        //完了，通知页面
        DialogUtils.showShortToast(context, "已保存到手机相册");
        // Asks the media scanner to scan the save folder so gallery apps pick up the new files.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(localFile.getPath()))));
    }

    /**
     * 保存文件到手机相册
     */
    public File saveBitmapToAlbum(Context context, Bitmap bitmap) {
        //先创建文件保存路径
        String localPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "jizhang";
        //创建file对象
        File localFile = new File(localPath);
        if (!localFile.exists()) {
            // mkdir creates only the last folder level and its result is not checked; a failure
            // shows up when the stream opens.
            localFile.mkdir();
        }

        //图片名称
        String fileName = System.currentTimeMillis() + ".png";
        File imgFile = new File(localFile, fileName);
        Log.e("test_sign", "图片全路径localFile = " + localFile.getAbsolutePath() + fileName);
        FileOutputStream outputStream = null;
        try {
            // Writes at quality 100 below; the bitmap is recycled in finally once this stream has
            // opened.
            outputStream = new FileOutputStream(imgFile);
            // 压缩并写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            DialogUtils.showShortToast(context, "保存到相册失败");
            e.printStackTrace();
        } catch (IOException e) {
            DialogUtils.showShortToast(context, "保存到相册失败");
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }


        //第二个参数为图片路径，第三个参数为图片名称
        try {
            // Registers the written file with MediaStore under its file name; any earlier write
            // failure appears here as FileNotFoundException.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), imgFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            DialogUtils.showShortToast(context, "保存到相册失败");
            e.printStackTrace();
        }

        //完了，通知页面
        DialogUtils.showShortToast(context, "已保存到手机相册");
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(localFile.getPath()))));
        // Returned even when writing failed, so callers cannot tell success from the return value
        // alone.
        return imgFile;

    }
}
