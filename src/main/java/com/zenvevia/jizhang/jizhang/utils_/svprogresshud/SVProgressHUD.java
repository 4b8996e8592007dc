/*
 * Wraps one Dialog, created on the first show and reused after, whose content is an
 * SVProgressDefaultView. Every call goes through runOnMain, which runs the work at once on the
 * main thread and otherwise posts it there, so main-thread calls take effect in the order made.
 */
package com.zenvevia.jizhang.jizhang.utils_.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.view.SVProgressDefaultView;

/**
 * 加载中提示框：屏幕中间一个转圈的深色方块，显示期间挡住下面的点击，返回键可关闭。
 * k() 与 a() 是 show() 与 dismiss() 的另一名字，调用处两种都有。
 * 可以在任意线程调用，都会转到主线程执行。
 */
public class SVProgressHUD {

    public Context context;
    public Dialog dialog;
    public SVProgressDefaultView progressView;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void show() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Showing a window for a finishing or destroyed activity would fail, so the call
                // does nothing then.
                if (isFinishing()) {
                    return;
                }
                if (dialog == null) {
                    dialog = createDialog();
                }
                // Repeated show calls while visible leave the one dialog as it is.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public void k() {
        show();
    }

    public void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Nothing happens if show never created the dialog or it is already hidden.
                if (dialog != null && dialog.isShowing()) {
                    // Dismissing after the activity window is gone throws; the dialog is dead then.
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void a() {
        dismiss();
    }

    public Dialog createDialog() {
        Dialog hud = new Dialog(context);
        hud.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressView = new SVProgressDefaultView(context);
        hud.setContentView(progressView);
        hud.setCancelable(true);
        hud.setCanceledOnTouchOutside(false);
        Window window = hud.getWindow();
        if (window != null) {
            // A transparent window with no dimming leaves only the dark rounded square visible
            // over the unchanged screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return hud;
    }

    public boolean isFinishing() {
        Activity activity = findActivity(context);
        // A context that leads to no activity counts as not finishing, so the dialog is still
        // shown.
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    public static Activity findActivity(Context context) {
        // Follows getBaseContext through wrappers until an Activity turns up; a chain ending in a
        // context that is not a wrapper returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
