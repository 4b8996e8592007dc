/*
 * A popup window whose dismissal can be intercepted when the request comes from key handling.
 * dismiss reads its own stack trace to find out which method called it. Only a caller named
 * dispatchKeyEvent, with an interceptor set, is diverted to the interceptor; every other path
 * dismisses as usual.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {
    public DismissInterceptor dismissInterceptor;

    public CustomPopupWindow() {
    }

    public CustomPopupWindow(View contentView) {
        super(contentView);
    }

    public CustomPopupWindow(int width, int height) {
        super(width, height);
    }

    public CustomPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
    public CustomPopupWindow(Context context) {
        super(context);
    }

    private void dismissSuper() {
        super.dismiss();
    }

    public interface DismissInterceptor {
        void onDismissRequested();
    }

    /**
     * 只针对设备的物理返回键有效
     */
    public void setDismissInterceptor(DismissInterceptor dismissInterceptor) {
        this.dismissInterceptor = dismissInterceptor;
    }

    public DismissInterceptor getDismissInterceptor() {
        return dismissInterceptor;
    }

    @Override
    public void dismiss() {
        // Element 0 of the trace is dismiss itself, so element 1 is its direct caller. A trace
        // shorter than two elements dismisses normally.
        StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
        if (stackTraceElements.length < 2) {
            dismissSuper();
            return;
        }
        StackTraceElement lastMethodCall = stackTraceElements[1];
        if (!"dispatchKeyEvent".equals(lastMethodCall.getMethodName())) {
            dismissSuper();
            return;
        }
        if (dismissInterceptor != null) {
            // The window stays open here. If the interceptor calls dismiss, the window closes,
            // because the caller is then not dispatchKeyEvent.
            dismissInterceptor.onDismissRequested();
        } else {
            dismissSuper();
        }
    }
}
