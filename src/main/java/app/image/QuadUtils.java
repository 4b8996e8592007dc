/*
 * Geometry checks for a four-corner quad whose corners run in order 0 to 3 around its edge: edges
 * 0-1 and 2-3 are measured across x, edges 1-2 and 3-0 across y. The edge-length helpers feed
 * isUsableQuad, pointDistance feeds hasEnoughArea and matchesCorners, and cornerAngleDegrees feeds
 * hasSharpCorner and allCornersOpen. The only shared state is the mutable static sideTolerance,
 * which is read both as a pixel distance and as an angle in degrees.
 */
package app.image;

import android.graphics.Point;
import android.util.Log;

public class QuadUtils {
    /**
     * Minimum angle in degrees that allCornersOpen requires at every corner; a corner of exactly
     * 70 fails.
     */
    public static final int MIN_CORNER_ANGLE = 70;
    /**
     * Public and non-final, so a change made anywhere alters both matchesCorners, where it is a
     * distance in pixels, and hasSharpCorner, where it is an angle in degrees.
     */
    public static  int sideTolerance = 30;
    public static  String TAG = "demo_DegreeUtils";
    public static int minOf(int[] arr) {
        int temp = arr[0];
        for (int i = 1; i < arr.length; i++) {
            if (temp > arr[i]) {
                temp = arr[i];
            }
        }
        return temp;
    }
    public static int maxOf(int[] arr) {
        int temp = arr[0];
        for (int i = 1; i < arr.length; i++) {
            if (temp < arr[i]) {
                temp = arr[i];
            }
        }
        return temp;
    }

    /**
     * Lengths are x differences only, so a slanted edge counts by its horizontal extent; corners
     * (10,0) and (110,40) give 100.
     */
    public static float maxHorizontalEdge(Point[] approx) {
        float side_x1 = Math.abs(approx[0].x - approx[1].x);
        float side_x2 = Math.abs(approx[2].x - approx[3].x);
        return side_x1 > side_x2?side_x1:side_x2;
    }
    public static float minHorizontalEdge(Point[] approx) {
        float side_x1 = Math.abs(approx[0].x - approx[1].x);
        float side_x2 = Math.abs(approx[2].x - approx[3].x);
        return side_x1 < side_x2?side_x1:side_x2;
    }

    public static float maxVerticalEdge(Point[] approx){
        float side_y1 = Math.abs(approx[1].y - approx[2].y);
        float side_y2 = Math.abs(approx[3].y - approx[0].y);
        return side_y1 > side_y2?side_y1:side_y2;
    }
    public static float minVerticalEdge(Point[] approx){
        float side_y1 = Math.abs(approx[1].y - approx[2].y);
        float side_y2 = Math.abs(approx[3].y - approx[0].y);
        return side_y1 > side_y2?side_y2:side_y1;
    }

    /**
     * Euclidean distance truncated toward zero: (0,0) to (1,1) gives 1, not 1.414.
     */
    public static int pointDistance(Point p1, Point p2){
        return (int) Math.sqrt(Math.pow((p1.x - p2.x), 2) + Math.pow((p1.y - p2.y), 2));
    }
    public static int horizontalGap(Point p1, Point p2){
        return  Math.abs(p1.x - p2.x);    }

    public static int verticalGap(Point p1, Point p2){
        return  Math.abs(p1.y - p2.y);
    }

    public static boolean isUsableQuad(final Point[] points) {
        float max_x = QuadUtils.maxHorizontalEdge(points);
        float min_x = QuadUtils.minHorizontalEdge(points);
        float max_y = QuadUtils.maxVerticalEdge(points);
        float min_y = QuadUtils.minVerticalEdge(points);
        Log.d(TAG, "side_x1: " + max_x +"side_x2: " + min_x + "side_y1: " + max_y + "side_y2: " + min_y);
        Log.d(TAG, "side_x1-side_x2: " + (max_x - min_x));
        Log.d(TAG, "side_x2 / side_x1:" + (min_x / max_x));
        Log.d(TAG, "side_y1 / side_y2:" + (min_y / min_y));
        Log.d(TAG, "15f / 16f: " + (15f / 16f));


        // Rejects the quad when the two horizontal edges differ by more than an eighth of the
        // longer one; for 400 and 340, 60 exceeds 50, so the result is false.
        if ((max_x - min_x)> (max_x /8)) {
            return false;
        }
        else  if (max_x >= min_x && max_y >= min_y) {
            return (min_x / max_x ) > 0.f;

        } else if (min_x > max_x && min_y > max_y) {
           return (max_x / min_x ) > (1 + 1f / 8);
        }

        return false;
    }

    public static boolean hasEnoughArea(Point[] points, int widthXHeight ){
        int side_x1 = pointDistance(points[0], points[1]);
        int side_x2 = pointDistance(points[1], points[2]);
        int side_x3 = pointDistance(points[2], points[3]);
        int side_x4 = pointDistance(points[3], points[0]);
        // The area is approximated as side 0-1 times side 2-3. It is compared with widthXHeight,
        // using threshold 0.333 when side 0-1 is at least side 2-3 and 0.5 otherwise. For example,
        // 300*200 over 120000 gives 0.5, which returns true.
        int area = (side_x1 * side_x3);
        if (side_x1 >= side_x3) {
            if (((float) area / widthXHeight) > 0.333) {
                Log.d(TAG, "judgeArea: 0.333" + ((float) area / widthXHeight));
                return true;
            }
        } else if (((float) area / widthXHeight) > 0.5) {
            Log.d(TAG, "judgeArea: 0.5" + ((float) area / widthXHeight));
            return true;
        }
        return false;
    }

    /**
     * Counts corners, index by index, that moved no more than sideTolerance pixels; three of four
     * suffice, so distances 10, 20, 31 and 5 give true.
     */
    public static boolean matchesCorners( Point[] pointsOrigin, Point[] pointNow) {
        int points1matchResult = pointDistance(pointsOrigin[0], pointNow[0]);
        int points2matchResult = pointDistance(pointsOrigin[1], pointNow[1]);
        int points3matchResult = pointDistance(pointsOrigin[2], pointNow[2]);
        int points4matchResult = pointDistance(pointsOrigin[3], pointNow[3]);
        int matches = 0;
        if (points1matchResult <= sideTolerance) {
            matches++;
        }
        if (points2matchResult <= sideTolerance) {
            matches++;
        }
        if (points3matchResult <= sideTolerance) {
            matches++;
        }
        if (points4matchResult <= sideTolerance) {
            matches++;
        }
        return matches >= 3;
    }

    /**
     * True when any corner angle in degrees is below sideTolerance; the middle point of each
     * triple is the vertex, and the array needs at least four points.
     */
    public static boolean hasSharpCorner(Point[] points) {
        for (int i = 0; i < points.length; i++) {
            // Start index of the three consecutive points; they wrap past the fourth point to the
            // first, so each of the four corners is the middle point once.
            int start = i % 4;
            long cornerAngle = cornerAngleDegrees(points[start], points[(start + 1) % 4], points[(start + 2) % 4]);
            if (cornerAngle < sideTolerance) {
                return true;
            }
        }
        return false;
    }

    // Angle in degrees at pa between the lines to pc and pb.
    public static long cornerAngleDegrees(Point pc, Point pa, Point pb) {
        // Law of cosines: ba and ca meet at pa and cb is opposite. For pc (1,0), pa (0,0) and pb
        // (0,1), (1 + 1 - 2) / 2 = 0, and acos gives 90. If pa equals pb or pc, the division is
        // 0/0, and Math.round of NaN returns 0.
        double ba = Math.sqrt(Math.pow(pa.x - pb.x, 2) + Math.pow(pa.y - pb.y, 2));
        double ca = Math.sqrt(Math.pow(pc.x - pa.x, 2) + Math.pow(pc.y - pa.y, 2));
        double cb = Math.sqrt(Math.pow(pc.x - pb.x, 2) + Math.pow(pc.y - pb.y, 2));
        return Math.round(Math.acos((Math.pow(ba, 2) + Math.pow(ca, 2) - Math.pow(cb, 2)) / (2 * ba * ca))
                * 180 / Math.PI);
    }

    public static boolean allCornersOpen(Point[] rectangle) {
        // The middle argument is the vertex, so angle1 to angle4 are the angles at corners 1, 2, 3
        // and 0.
        float angle1 = cornerAngleDegrees(rectangle[0], rectangle[1], rectangle[2]);
        float angle2 = cornerAngleDegrees(rectangle[1], rectangle[2], rectangle[3]);
        float angle3 = cornerAngleDegrees(rectangle[2], rectangle[3], rectangle[0]);
        float angle4 = cornerAngleDegrees(rectangle[3], rectangle[0], rectangle[1]);
        return angle1 > MIN_CORNER_ANGLE
                && angle2 > MIN_CORNER_ANGLE
                && angle3 > MIN_CORNER_ANGLE
                && angle4 > MIN_CORNER_ANGLE;

    }



    public static int angleAt(int pivotX, int pivotY, int point1X, int point1Y, int point2X, int point2Y) {
        int dx1 = point1X - pivotX;
        int dx2 = point2X - pivotX;
        int dy1 = point1Y - pivotY;
        int dy2 = point2Y - pivotY;
        // Angle at the pivot from the dot product over the product of the lengths, truncated to
        // whole degrees: pivot (0,0) with (1,0) and (0,1) gives 90. A point equal to the pivot
        // gives NaN, which the int cast turns into 0.
        int dotP = (dx1 * dx2) + (dy1 * dy2);
        int modASquared = (Math.abs(dx1 * dx1)) + (Math.abs(dy1 * dy1));
        int modBSquared = (Math.abs(dx2 * dx2)) + (Math.abs(dy2 * dy2));
        double angle = Math.acos((dotP / Math.sqrt(modASquared * modBSquared)));
        return (int) (angle * 180 / Math.PI);
    }


}
