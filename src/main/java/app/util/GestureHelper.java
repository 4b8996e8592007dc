/*
 * GestureDetector subclass whose three constructors pass their arguments straight to the matching
 * superclass constructors; reset() has an empty body and changes no detector state.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;

public class GestureHelper extends GestureDetector {

    public GestureHelper(Context context, OnGestureListener listener) {
        super(context, listener);
    }

    public GestureHelper(Context context, OnGestureListener listener, Handler handler) {
        super(context, listener, handler);
    }

    public GestureHelper(Context context, OnGestureListener listener, Handler handler, boolean ignoreMultitouch) {
        super(context, listener, handler, ignoreMultitouch);
    }

    public void reset() {
    }
}
