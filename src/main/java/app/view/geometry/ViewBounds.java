/*
 * Computes on-screen rectangles for a view: either its full laid-out size, or its visible size
 * anchored at the view's top-left corner.
 */
package app.view.geometry;

import android.graphics.Rect;
import android.view.View;

public class ViewBounds {

    public static Rect getScreenBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        Rect bounds = new Rect();
        bounds.left = location[0];
        bounds.top = location[1];
        bounds.right = bounds.left + view.getWidth();
        bounds.bottom = bounds.top + view.getHeight();
        return bounds;
    }

    public static Rect getVisibleBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        Rect displayFrame = new Rect();
        boolean visible = view.getGlobalVisibleRect(displayFrame);

        Rect bounds = new Rect();
        bounds.left = location[0];
        bounds.top = location[1];
        // Only the size comes from the visible rectangle. A 300x400 view at (100,200) with 200
        // pixels visible vertically gives (100,200)-(400,400). A view with nothing visible gets an
        // empty rect at its origin.
        if (visible) {
            bounds.right = bounds.left + displayFrame.width();
            bounds.bottom = bounds.top + displayFrame.height();
        } else {
            bounds.right = bounds.left;
            bounds.bottom = bounds.top;
        }
        return bounds;
    }
}
