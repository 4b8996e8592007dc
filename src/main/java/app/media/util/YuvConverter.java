/*
 * Converts a camera Image in YUV_420_888 layout into a rotated ARGB Bitmap. imageToBitmap packs
 * the Y plane and the subsampled U and V planes into one tightly packed buffer, then lays out the
 * chroma as planar, NV12 or NV21 according to the format argument. Because yuv420ToArgb reads only
 * V-then-U pairs, imageToBitmap makes an NV21-ordered copy when the chosen layout differs. The
 * ARGB pixels become a Bitmap, which BitmapUtils.rotateBitmap turns by 90 degrees while recycling
 * the unrotated one. On an exception the Image is closed and null is returned; on success the
 * Image stays open for the caller.
 */
package app.media.util;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public class YuvConverter {
    /**
     * Chroma layouts: YUV420P places the whole U plane and then the whole V plane after Y, NV12
     * interleaves U,V pairs, and NV21 interleaves V,U pairs.
     */
    public static final int FORMAT_YUV420P = 0;
    public static final int FORMAT_NV12 = 1;
    public static final int FORMAT_NV21 = 2;

    public static Bitmap imageToBitmap(Image image, int format){
        try{
            Image.Plane[] planes = image.getPlanes();
            int width = image.getWidth();
            int height = image.getHeight();
            int ySize = width * height;
            int uIndex = 0;
            int vIndex = 0;

            int pixelsStride, rowStride;

            // YUV_420_888 reports 12 bits per pixel, so out holds 1.5 bytes per pixel. For
            // 640x480, ySize is 307200, out is 460800, and each chroma array is 76800, one sample
            // per 2x2 block.
            byte[] out = new byte[ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) * ySize / 8];
            byte[] uData = new byte[ySize / 4];
            byte[] vData = new byte[ySize / 4];
            int oIndex = 0;

            for (int i = 0; i < planes.length; i++) {
                pixelsStride = planes[i].getPixelStride();
                rowStride = planes[i].getRowStride();
                ByteBuffer buffer = planes[i].getBuffer();
                // Each plane is copied to an array so that offsets can be computed from the row
                // and pixel strides.
                byte[] data = new byte[buffer.capacity()];
                buffer.get(data);

                if (i == 0) {
                    // 获取y数据
                    int xIndex = 0;
                    // 记录每行数据
                    for (int j = 0;j < height; j++){
                        System.arraycopy(data, xIndex, out, oIndex, width);
                        oIndex += width;
                        // Only width bytes per row are kept; stepping by rowStride skips row
                        // padding, so width 640 with rowStride 704 drops 64 bytes per row.
                        xIndex += rowStride;
                    }
                } else if (i == 1) {
                    int xIndex = 0;
                    // 记录每行数据
                    for (int j = 0;j < height / 2; j++){
                        for (int k = 0;k < width / 2; k++){
                            uData[uIndex] = data[xIndex];
                            xIndex += pixelsStride;
                            uIndex++;
                        }
                        // The inner loop has already advanced pixelsStride * width/2 bytes, which
                        // is width for stride 2 and width/2 for stride 1. Adding rowStride minus
                        // that amount lands on the next chroma row; with width 640, rowStride 640
                        // and stride 2 the extra step is 0. Other strides add nothing.
                        if(pixelsStride == 2){
                            xIndex += rowStride - width;
                        }else if(pixelsStride == 1){
                            xIndex += rowStride - width / 2;
                        }
                    }
                } else if (i == 2) {
                    int xIndex = 0;
                    // 记录每行数据
                    for (int j = 0;j < height / 2; j++){
                        for (int k = 0;k < width / 2; k++){
                            vData[vIndex] = data[xIndex];
                            xIndex += pixelsStride;
                            vIndex++;
                        }
                        if(pixelsStride == 2){
                            xIndex += rowStride - width;
                        }else if(pixelsStride == 1){
                            xIndex += rowStride - width / 2;
                        }
                    }
                }
            }

            // After the Y loop oIndex equals ySize. A format value other than the three constants
            // leaves the chroma region as zeros.
            switch (format) {
                case FORMAT_YUV420P:
                    System.arraycopy(uData, 0, out, oIndex, uData.length);
                    System.arraycopy(vData, 0, out, oIndex + uData.length, vData.length);
                    break;
                case FORMAT_NV12:
                    for (int i = 0; i < vData.length; i++) {
                        out[oIndex++] = uData[i];
                        out[oIndex++] = vData[i];
                    }
                    break;
                case FORMAT_NV21:
                    for (int i = 0; i < vData.length; i++) {
                        out[oIndex++] = vData[i];
                        out[oIndex++] = uData[i];
                    }
                    break;
            }

            // the converter reads NV21 chroma, so other layouts get an NV21 copy for decoding
            byte[] nv21 = out;
            // Only the chroma region of the copy is rewritten. For NV21, out already has V,U order
            // and is passed on directly.
            if (format == FORMAT_YUV420P || format == FORMAT_NV12) {
                nv21 = out.clone();
                int cIndex = ySize;
                for (int i = 0; i < vData.length; i++) {
                    nv21[cIndex++] = vData[i];
                    nv21[cIndex++] = uData[i];
                }
            }
            int[] argb = yuv420ToArgb(nv21, width, height);
            // The pixels are read with stride width, and the 90-degree turn makes the result
            // height wide and width tall unless rotation runs out of memory.
            return BitmapUtils.rotateBitmap(90, Bitmap.createBitmap(argb, 0, width, width, height, Bitmap.Config.ARGB_8888));
        } catch(Exception e){
            // The image is closed only on this failure path.
            if(image != null){
                image.close();
            }
            return null;
        }
    }

    /**
     * Needs at least width*height*1.5 bytes; each output int is 0xAARRGGBB with alpha fixed at
     * 255.
     */
    public static int[] yuv420ToArgb(byte[] yuv, int width, int height) {
        // expects a full Y plane followed by interleaved chroma pairs (V first, then U)
        final int sz = width * height;
        final int[] rgb = new int[sz];
        int p = 0, currgb = 0;
        for (int y = 0; y < height; y++) {
            // the input offset
            int in_offset=y>>1;
            in_offset*=width;
            in_offset+=sz;
            // Chroma row y>>1 starts at sz + (y>>1)*width, so two luma rows share one chroma row;
            // for example, row 3 of a 640-wide image reads from sz + 640.
            int q = in_offset;
            // one chroma pair is shared by two neighbouring pixels
            int U = 0, V = 0;
            for (int x = 0; x < width; x++) {
                int Y = (yuv[p++] & 0xFF) - 16;
                // Luma bytes below 16 are clamped to the black level before scaling.
                if (Y < 0) Y = 0;
                // Reading only at even x advances q by width bytes per row, one pair for every two
                // pixels.
                if ((x & 1) == 0) {
                    V = (yuv[q++] & 0xFF) - 128;
                    U = (yuv[q++] & 0xFF) - 128;
                }

                // fixed-point YUV to RGB
                int Y1192 = 1192 * Y;

                // The coefficients are scaled by 1024, so results carry 10 fractional bits. A Y
                // byte of 235 with neutral chroma gives 219 * 1192 = 261048, which becomes 254
                // once 10 bits are dropped.
                int r = Y1192 + 1634 * V;
                int g = Y1192 - 833 * V - 400 * U;
                int b = Y1192 + 2066 * U;
                // reassigning extreme cases
                r = r < 0 ? 0 : ((r > 262143) ? 262143 : r);
                g = g < 0 ? 0 : ((g > 262143) ? 262143 : g);
                b = b < 0 ? 0 : ((b > 262143) ? 262143 : b);
                // putting ARGB components in place
                rgb[currgb++] = ((r << 6) & 0xFF0000) | ((g >> 2) & 0xFF00) | ((b >> 10) & 0xFF) | 0xFF000000;
            }
        }
        return rgb;
    }
}
