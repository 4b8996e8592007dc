/*
 * Turns a three-plane YUV 4:2:0 android.media.Image into an ARGB bitmap. imageToBitmap copies the
 * luma rows without their padding and gathers the U and V samples using each plane's pixel and row
 * strides. It then packs the chroma after the luma in the layout chosen by order, converts it with
 * yuvToArgb and rotates the result 90 degrees through ImageUtils.rotateBitmap. The ORDER constants
 * are the contract between the packing step and the conversion.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public class YuvConverter {
    /**
     * Chroma follows the Y plane as a full U block, then a full V block.
     */
    public static final int ORDER_PLANAR = 0;

    public static final int ORDER_UV_INTERLEAVED = 1;

    /**
     * V,U byte pairs; the three-argument yuvToArgb assumes this order.
     */
    public static final int ORDER_VU_INTERLEAVED = 2;

    public static Bitmap imageToBitmap(Image image, int order) {
        int width = 0, height = 0;
        try {
            Image.Plane[] planes = image.getPlanes();
            width = image.getWidth();
            height = image.getHeight();
            int imageSize = width * height;
            // YUV_420_888 reports 12 bits per pixel, so a 640x480 frame needs 460800 bytes: 307200
            // for Y, then 76800 each for U and V.
            byte[] data = new byte[imageSize * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8];
            byte[] uData = new byte[imageSize / 4];
            byte[] vData = new byte[imageSize / 4];
            int channelOffset = 0;
            int uOffset = 0;
            int vOffset = 0;
            for (int i = 0; i < planes.length; i++) {
                int pixelStride = planes[i].getPixelStride();
                int rowStride = planes[i].getRowStride();
                ByteBuffer buffer = planes[i].getBuffer();
                byte[] bytes = new byte[buffer.capacity()];
                buffer.get(bytes);

                int srcChannelOffset = 0;
                int srcUOffset = 0;
                int srcVOffset = 0;

                if (i == 0) {
                    // Only width bytes of each row are kept; the rest of rowStride is padding, so
                    // the Y part of data ends up dense.
                    for (int j = 0; j < height; j++) {
                        System.arraycopy(bytes, srcChannelOffset, data, channelOffset, width);
                        srcChannelOffset += rowStride;
                        channelOffset += width;
                    }
                } else if (i == 1) {
                    for (int j = 0; j < height / 2; j++) {
                        for (int k = 0; k < width / 2; k++) {
                            uData[uOffset] = bytes[srcUOffset];
                            srcUOffset += pixelStride;
                            uOffset++;
                        }
                        // After width/2 samples the source index has moved width/2 times
                        // pixelStride, so this adds the remainder of the row; with rowStride 640,
                        // width 640 and stride 2, nothing is added.
                        if (pixelStride == 2) {
                            srcUOffset += rowStride - width;
                        } else if (pixelStride == 1) {
                            srcUOffset += rowStride - width / 2;
                        }
                    }
                } else if (i == 2) {
                    for (int j = 0; j < height / 2; j++) {
                        for (int k = 0; k < width / 2; k++) {
                            vData[vOffset] = bytes[srcVOffset];
                            srcVOffset += pixelStride;
                            vOffset++;
                        }
                        if (pixelStride == 2) {
                            srcVOffset += rowStride - width;
                        } else if (pixelStride == 1) {
                            srcVOffset += rowStride - width / 2;
                        }
                    }
                }
            }
            // channelOffset now points just past the Y plane; an order outside the three constants
            // leaves the chroma area zero-filled.
            switch (order) {
                case ORDER_PLANAR:
                    System.arraycopy(uData, 0, data, channelOffset, uData.length);
                    System.arraycopy(vData, 0, data, channelOffset+uData.length, vData.length);
                    break;
                case ORDER_UV_INTERLEAVED:
                    for (int i = 0; i < vData.length; i++) {
                        data[channelOffset++] = uData[i];
                        data[channelOffset++] = vData[i];
                    }
                    break;
                case ORDER_VU_INTERLEAVED:
                    for (int i = 0; i < vData.length; i++) {
                        data[channelOffset++] = vData[i];
                        data[channelOffset++] = uData[i];
                    }
                    break;
            }
            // yuvToArgb reads the chroma samples according to the layout chosen by order.
            int[] pixels = yuvToArgb(data, width, height, order);
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
            return ImageUtils.rotateBitmap(90,bitmap);
        } catch (Exception e) {
            // On any failure the image is closed and null is returned; on success this method does
            // not close the image.
            if (image != null) {
                image.close();
            }
        }
        return null;
    }

    public static int[] yuvToArgb(byte[] yuv, int width, int height) {
        return yuvToArgb(yuv, width, height, ORDER_VU_INTERLEAVED);
    }

    private static int[] yuvToArgb(byte[] yuv, int width, int height, int order) {
        final int frameSize = width * height;

        int[] rgb = new int[frameSize];
        int yp = 0;
        for (int j = 0; j < height; j++) {
            // Each chroma row serves two luma rows; in interleaved orders it occupies width bytes
            // of pairs after the Y plane.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;

            for (int i = 0; i < width; i++) {
                // Fixed-point conversion with ten fractional bits: luma is offset by 16 and scaled
                // by 1192, and the chroma weights use the same scale.
                int y1192 = 1192 * (Math.max((yuv[yp] & 0xff) - 16, 0));

                // Chroma is read on even columns and reused for the next odd column, so each
                // sample covers a 2x2 block.
                if ((i & 1) == 0) {
                    if (order == ORDER_PLANAR) {
                        // The quarter-size U block starts at frameSize with rows width/2 long, and
                        // V sits frameSize/4 later. For width 640, j 3 and i 10: 307200 + 320 + 5
                        // = 307525.
                        int c = frameSize + (j >> 1) * (width / 2) + (i >> 1);
                        u = (0xff & yuv[c]) - 128;
                        v = (0xff & yuv[c + frameSize / 4]) - 128;
                    } else if (order == ORDER_UV_INTERLEAVED) {
                        u = (0xff & yuv[uvp++]) - 128;
                        v = (0xff & yuv[uvp++]) - 128;
                    } else {
                        v = (0xff & yuv[uvp++]) - 128;
                        u = (0xff & yuv[uvp++]) - 128;
                    }
                }

                int r = y1192 + 1634 * v;
                int g = y1192 - 833 * v - 400 * u;
                int b = y1192 + 2066 * u;

                // Clamping to 18 bits keeps every channel within 0..255 after the 10-bit shift.
                if (r < 0) {
                    r = 0;
                } else if (r > 262143) {
                    r = 262143;
                }
                if (g < 0) g = 0;
                else if (g > 262143) g = 262143;
                if (b < 0) b = 0;
                else if (b > 262143) b = 262143;

                // Packs alpha 0xff with bits 10 to 17 of each channel: r << 6 moves them to
                // 16..23, g >> 2 to 8..15 and b >> 10 to 0..7. Y 235 with neutral chroma gives
                // 1192 * 219 = 261048, which is 254 in each channel.
                rgb[yp] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
                ++yp;
            }
        }
        return rgb;
    }
}
