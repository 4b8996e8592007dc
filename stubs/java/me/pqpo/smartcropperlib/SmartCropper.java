// Stand-in for SmartCropper's me.pqpo.smartcropperlib.SmartCropper (the library, an OpenCV
// native one, is served by no registry reachable here). scan looks for a document's four corners
// in plain Java: on a shrunken grey copy it marks pixels with a strong brightness edge and takes
// the outermost of them towards each corner; with too few edges it answers the whole image, whose
// first corner is (0, 0). crop straightens the quadrilateral into a rectangle.
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

public class SmartCropper {
    private static final int SCAN_SIZE = 300;
    private static final int EDGE_THRESHOLD = 60;
    private static final int MARGIN = 2;

    /** Corners in the order left-top, right-top, right-bottom, left-bottom, in the bitmap's pixels. */
    public static Point[] scan(Bitmap bitmap) {
        // A null bitmap gives a NullPointerException here, where the library throws
        // IllegalArgumentException.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min(1f, SCAN_SIZE / (float) Math.max(width, height));
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        if (small != bitmap) {
            small.recycle();
        }
        int[] grey = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            grey[i] = (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
        }
        // Outermost edge pixels: smallest and largest x+y and x-y.
        int minSum = Integer.MAX_VALUE, maxSum = Integer.MIN_VALUE, minDiff = Integer.MAX_VALUE, maxDiff = Integer.MIN_VALUE;
        Point lt = null, rb = null, lb = null, rt = null;
        int edges = 0;
        for (int y = MARGIN; y < h - MARGIN; y++) {
            for (int x = MARGIN; x < w - MARGIN; x++) {
                int gx = grey[y * w + x + 1] - grey[y * w + x - 1];
                int gy = grey[(y + 1) * w + x] - grey[(y - 1) * w + x];
                if (Math.abs(gx) + Math.abs(gy) < EDGE_THRESHOLD) {
                    continue;
                }
                edges++;
                int sum = x + y;
                int diff = x - y;
                if (sum < minSum) { minSum = sum; lt = new Point(x, y); }
                if (sum > maxSum) { maxSum = sum; rb = new Point(x, y); }
                if (diff > maxDiff) { maxDiff = diff; rt = new Point(x, y); }
                if (diff < minDiff) { minDiff = diff; lb = new Point(x, y); }
            }
        }
        if (edges < (w + h) / 2) {
            return new Point[]{new Point(0, 0), new Point(width, 0), new Point(width, height), new Point(0, height)};
        }
        return new Point[]{scaled(lt, scale, width, height), scaled(rt, scale, width, height),
                scaled(rb, scale, width, height), scaled(lb, scale, width, height)};
    }

    private static Point scaled(Point p, float scale, int width, int height) {
        return new Point(Math.min(width, Math.round(p.x / scale)), Math.min(height, Math.round(p.y / scale)));
    }

    /** The quadrilateral (left-top, right-top, right-bottom, left-bottom) straightened out. */
    public static Bitmap crop(Bitmap bitmap, Point[] points) {
        // This stub makes no checks here, while the library throws IllegalArgumentException for
        // null arguments or a points length other than four.
        Point lt = points[0], rt = points[1], rb = points[2], lb = points[3];
        int width = (int) Math.max(1, Math.max(distance(lt, rt), distance(lb, rb)));
        int height = (int) Math.max(1, Math.max(distance(lt, lb), distance(rt, rb)));
        float[] src = {lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return result;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
