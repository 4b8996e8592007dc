/*
 * Builds and shows the app's dialogs, popup windows, toasts and bubble menus, and adds small
 * helpers for the soft keyboard, view visibility and screen measurements. Most methods create an
 * AlertDialog, Dialog or PopupWindow around a view the caller passes in or one they inflate, then
 * set its size, gravity, animation and dim, show it and return it so the caller can close it
 * later. The bottom-sheet dialogs that close on a downward drag share the static fields
 * touchDownY, touchCurrentY and dragOffset, so only one such drag should be in progress at a time.
 * The popups that close on a rightward swipe keep their start coordinates inside each listener
 * instead. Static fields also hold the latest loading window, the latest bottom-sheet dialog and
 * the over-limit dialog, so click handlers and later calls can close them. An instance is needed
 * only for the approver picker, which keeps its layout, dialog, pager and adapter in instance
 * fields and fills the adapter from a network request.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.CompleteCompanyInfoActivity;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.CustomPopupWindow;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PartColorTextView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.ZoomImageView;

import app.ui.adapter.ItemAdapter;
import app.util.dialog.SafeKeyboardHelper;
import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * dialog和popupwindow工具类
 */
public class PopWindowUtils {

    /**
     * Status bar height in pixels, cached. Zero means it has not been read yet. Each popup builder
     * that needs it reads it from the platform resources on first use. The top-anchored windows
     * use it as their y offset so they start just below the status bar.
     */
    public static int statusBarHeight;

    /**
     * Tag for this class's Log.d output. The network callback in requestCheckers reads it through
     * getLogTag.
     */
    public static String logTag = "pop_PopWindowUtils";

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    public static boolean isPopShowing;

    /**
     * loading弹出基础window
     */
    public static PopupWindow loadingWindow;

    public static float sUnusedY;

    /**
     * Raw screen Y of the latest ACTION_DOWN on any drag-to-dismiss dialog. Every drag dialog
     * shares it because it is static. Each builder resets it to zero before showing its dialog,
     * and the next press overwrites it.
     */
    public static float touchDownY;
    /**
     * Raw screen Y of the latest ACTION_MOVE in a drag-to-dismiss dialog. It is shared across all
     * such dialogs in the same way as touchDownY.
     */
    public static float touchCurrentY;
    /**
     * How far the sheet has been dragged down, truncated to whole pixels and never negative. On
     * release it is compared with a fraction of the layout height, then reset to zero so the next
     * gesture starts clean.
     */
    public static float dragOffset;

    /**
     * 底部弹出dialog
     */
    public static AlertDialog bottomSheetDialog;

    /**
     * 体验次数超限弹窗
     */
    public static AlertDialog overdueDialog;

    //选择抄送人布局
    public VerticalScrollConstrainLayout aiteChooserLayout;

    /**
     * The dialog that showAiteChooser creates. The picker's back button reads this field at click
     * time to close it.
     */
    public AlertDialog pickerDialog;

    //抄送人列表
    public RecyclerView copyRecycler;

    //审批人分页
    public ViewPager shenpiPager;

    /**
     * 审批人选择分页adapter
     */
    public ChooseShenpiPagerAdapter pagerAdapter;

    /**
     * 拉动销毁监听
     */
    public interface DragDismissListener {
        /**
         * Called by showDraggableDialogWithListener just before it dismisses the dialog because
         * the sheet was dragged far enough. It is not called when the dialog closes by an outside
         * touch or by any other path.
         */
        void onDragDismiss();
    }

    public static AlertDialog getOverdueDialog() {
        return overdueDialog;
    }

    public static int getStatusBarHeight() {
        return statusBarHeight;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static float getTouchDownY() {
        return touchDownY;
    }

    public static float getTouchCurrentY() {
        return touchCurrentY;
    }

    public static float getDragOffset() {
        return dragOffset;
    }

    public static AlertDialog getBottomSheetDialog() {
        return bottomSheetDialog;
    }

    /**
     * Static accessor that takes the instance explicitly, so the anonymous network callback can
     * reach the adapter with PopWindowUtils.this.
     */
    public static ChooseShenpiPagerAdapter getPagerAdapter(PopWindowUtils popWindowUtils) {
        return popWindowUtils.pagerAdapter;
    }

    /**
     * Stores the press position in the shared field and returns the same value so it can be used
     * inline. The drag listeners ignore the return value.
     */
    public static float setTouchDownY(float rawY) {
        touchDownY = rawY;
        return rawY;
    }

    public static float setTouchCurrentY(float rawY) {
        touchCurrentY = rawY;
        return rawY;
    }

    public static float setDragOffset(float offset) {
        dragOffset = offset;
        return offset;
    }

    /**
     * 全屏可下拉关闭的dialog
     *
     * @param mContext
     * @param view
     * @return
     */
    public static AlertDialog showDimmedDraggableDialog(Context mContext, View view) {
        // Full-screen dialog the user can drag down to close. It closes on an outside touch and
        // dims the content behind it to 40 percent.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(view);

        Window win = dialog.getWindow();
        // Zero decor padding and a null window background let the content reach the window edges.
        // The window is then sized to the full display width and height and anchored to the
        // bottom.
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setDimAmount(0.4f);
        win.setBackgroundDrawable(null);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = mContext.getResources().getDisplayMetrics().heightPixels;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);

        // Clears the shared start position left by an earlier dialog. The first ACTION_DOWN on
        // this view replaces it.
        touchDownY = 0;

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The view follows the finger only downward. On each move its Y becomes the
                // distance from the press, so the sheet slides down and never rises above where it
                // started.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setTouchDownY(event.getRawY());
                        break;

                    case MotionEvent.ACTION_MOVE:
                        touchCurrentY = event.getRawY();
                        // Worked example: a press at raw Y 800 and a move to 950.6 give dragOffset
                        // 150 (the int cast truncates), so the view shifts 150 px down. A move to
                        // 700 gives -100, which is clamped to 0, so the view stays in place.
                        dragOffset = (int) (touchCurrentY - touchDownY);

                        if (dragOffset >= 0) {
                            view.setY(dragOffset);
                        } else {
                            dragOffset = 0;
                            view.setY(dragOffset);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // On release or cancel the dialog closes once the drag reaches a third of
                        // the view height, using integer division. For a 900 px view the threshold
                        // is 300, so a 299 px drag snaps back and a 300 px drag closes it.
                        if (dragOffset >= view.getHeight() / 3) {
                            dismissAlertDialog(dialog);
                        } else {
                            view.setY(0);
                        }
                        dragOffset = 0;
                        break;
                }
                // Returning true consumes every event that reaches this listener, so the view's
                // own touch and click handling does not run.
                return true;
            }
        });

        dialog.show();
        return dialog;
    }

    public static AlertDialog showOverdueDialog(Activity mContext) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mContext);
        Activity activity = weakReference.get();

        // Shows the image confirm dialog with a fixed message. The sure button opens
        // CompleteCompanyInfoActivity with post_tax set to true and then closes the dialog through
        // the static overdueDialog field, which is assigned before any click can happen. The
        // cancel button's handler from showSureImgDialog closes it on its own.
        overdueDialog = showSureImgDialog(mContext, "您体验的票据次数已经超过3次，请先建账，再拍照体验！", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CompleteCompanyInfoActivity.class).putExtra("post_tax", true);
                ActivityNavigator.startIntentSlideIn(intent, activity);
                dismissDialog(overdueDialog);
            }
        });

        return overdueDialog;
    }

    /**
     * 中心的提示框
     *
     * @param mContext
     * @param view
     * @return
     */
    public static AlertDialog showCenterDialog(Context mContext, View view) {
        // Center dialog that ignores outside touches, so only the view's own buttons can close it.
        // The transparent background leaves just the view's drawing visible, and the width comes
        // from the x230 dimension with a wrap-content height.
        AlertDialog mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.setCanceledOnTouchOutside(false);

        mAlertDialog.setView(view);

        mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = mAlertDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout((int) mContext.getResources().getDimension(R.dimen.x230), ViewGroup.LayoutParams.WRAP_CONTENT);
        mAlertDialog.show();
        return mAlertDialog;
    }

    /**
     * 切换键盘显示状态
     * @param mActivity
     */
    public static void toggleKeyboard(Activity mActivity) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        mActivity = weakReference.get();

        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput with no show flags and HIDE_NOT_ALWAYS opens the keyboard when it is
        // hidden and hides it when it is showing. A keyboard shown with SHOW_FORCED is left up.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static int getScreenWidth(Context context) {
        // Returns 0 when no window manager is available. Otherwise it reads the default display's
        // metrics and logs the width on every call.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm;
            dm = new DisplayMetrics();
            //获取当前屏幕的显示数据
            wm.getDefaultDisplay().getMetrics(dm);
            Log.d(logTag, "屏幕像素宽:" + dm.widthPixels);
            return dm.widthPixels;
        }
        return 0;
    }

    /**
     * 判断activity是不是透明的
     *
     * @param activity
     * @return
     */
    public static boolean isActivityTranslucent(Activity activity) {
        boolean isTranslucent = false;
        try {
            // Reads the platform's internal Window styleable array through reflection, then calls
            // the hidden ActivityInfo.isTranslucentOrFloating with the activity's resolved
            // attributes. Any failure, such as a missing class or an inaccessible method, is
            // caught and leaves the result false. A false return therefore means either opaque or
            // undetermined.
            final TypedArray ta = activity.obtainStyledAttributes((int[]) Class
                    .forName("com.android.internal.R$styleable").getField("Window")
                    .get(null));
            final Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucent = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isTranslucent;
    }

    /**
     * 长按提示弹窗
     *
     * @param mActivity
     * @return 提示布局
     */
    public static View showLongClickTips(Activity mActivity) {
        // With a null activity nothing is shown and the caller gets null.
        if (mActivity == null)
            return null;
        View view = inflateLayout(mActivity, R.layout.pop_long_click_tips);
        // Shown through showCenteredPopup, which fills the screen width and is slightly taller
        // than the screen.
        PopupWindow popupWindow = showCenteredPopup(mActivity, view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the tip closes it after 300 ms and records in UserPrefs that
                // the tip has been seen.
                dismissPopupDelayed(popupWindow);
                UserPrefs.setNotFirstTips(mActivity, true);
            }
        });
        return view;
    }

    /**
     * 左右滑动关闭的window，带动画
     *
     * @param mActivity
     * @param view
     * @return
     */
    public static PopupWindow showAnimatedPopup(Activity mActivity, View view) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        mActivity = weakReference.get();

        // Reads the status bar height once per process. Later calls reuse the cached value from
        // any of the popup builders.
        if (statusBarHeight == 0)
            statusBarHeight = getStatusBarHeightFromResources(mActivity);

        int winHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        int winWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        // Swipe threshold is a third of the screen width. On a 1080 px wide screen it is 360 px.
        int dismissWidth = winWidth / 3;

        //定义弹出Window
        final PopupWindow mRightPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRightPopWindow.setClippingEnabled(true);

        //是否能获取焦点
        mRightPopWindow.setOutsideTouchable(false);
        mRightPopWindow.setFocusable(true);
        // Slide animation used when the window appears and closes.
        mRightPopWindow.setAnimationStyle(R.style.dialogLeftRightWindowAnim);

        if (mRightPopWindow.isShowing()) {
            mRightPopWindow.dismiss();
        } else {
            // With TOP gravity and y set to statusBarHeight, the window's top edge sits directly
            // below the status bar.
            mRightPopWindow.showAtLocation(view, Gravity.TOP, 0, statusBarHeight);
        }

        // Every key event that reaches the content view is logged and consumed.
        mRightPopWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("popKey", "key");
                return true;
            }
        });

        // Horizontal swipe handling. downX and downY live in this listener instance rather than in
        // the shared statics, so each popup tracks its own gesture.
        view.setOnTouchListener(new View.OnTouchListener() {
            int downY = 0;
            int downX = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getRawY();
                        downX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        int moveY = (int) event.getRawY();
                        int moveX = (int) event.getRawX();
                        // Release decision, using a 1080 px screen: a 200 px rightward swipe is
                        // under 360, so the window moves back to x 0. A 400 px swipe closes it.
                        // Leftward swipes give a negative distance and always snap back.
                        if ((moveX - downX) < dismissWidth) {
                            // Passing -1 as the height keeps the window's current height while it
                            // moves back to x 0 and its width is restored.
                            mRightPopWindow.update(0, statusBarHeight, winWidth, -1);
                            v.setAlpha(1);
                        } else {
                            mRightPopWindow.dismiss();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getRawY();
                        moveX = (int) event.getRawX();

                        // Moves under 5 px horizontally return false without moving the window, so
                        // small jitter during a tap does not shift it and the view's own handling
                        // still sees the event.
                        if (Math.abs(moveX - downX) < 5) {
                            return false;
                        }

                        // Only rightward distances move the window. Moving back left of the press
                        // point leaves it at the last rightward position until release.
                        if ((moveX - downX) > 0) {
                            mRightPopWindow.update(moveX - downX, statusBarHeight, winWidth, -1);
                        }

                        break;
                }

                return true;
            }
        });

        return mRightPopWindow;
    }

    /**
     * @param mActivity 屏幕方向改成不指定
     * @return
     */
    public static boolean unlockScreenOrientation(Context mActivity) {
        try {
            // Reaches Activity's private mActivityInfo through reflection and sets its
            // screenOrientation to unspecified. Any exception returns false, including the
            // IllegalArgumentException from Field.get when the Context passed in is not an
            // Activity.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(mActivity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getScreenHeight(Context context) {
        // Same lookup as getScreenWidth but returns the height and does not log. It returns 0 when
        // no window manager is available.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm;
            dm = new DisplayMetrics();
            //获取当前屏幕的显示数据
            wm.getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;
        }
        return 0;
    }

    /**
     * 弹出短toast
     *
     * @param mActivity
     * @param text
     */
    public static void showShortToast(Context mActivity, String text) {
        // The toast is created with the text and then its view is replaced by the inflated
        // black_toast layout. That layout's root must be a TextView or the cast throws
        // ClassCastException. The toast is centered on screen with no offset.
        Toast toast = Toast.makeText(mActivity, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        TextView tv = (TextView) inflateLayout(mActivity, R.layout.black_toast);
        tv.setText(text);
        toast.setView(tv);
        toast.show();
    }

    /**
     * 弹出右侧可以滑动窗体
     *
     * @param mActivity  activity
     * @param mainLayout 主布局
     * @return
     */
    public static PopupWindow showFadingPopup(Activity mActivity, View mainLayout) {
        // Same swipe-to-close popup as showAnimatedPopup, but with no animation style. It also
        // fades the content as the user drags right. Several aliases delegate here.
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        mActivity = weakReference.get();

        if (statusBarHeight == 0)
            statusBarHeight = getStatusBarHeightFromResources(mActivity);
        int winHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        int winWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        int dismissWidth = winWidth / 3;

        //定义弹出Window
        PopupWindow mRightPopWindow = new PopupWindow(mainLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRightPopWindow.setClippingEnabled(true);

        //是否能获取焦点
        mRightPopWindow.setOutsideTouchable(false);
        mRightPopWindow.setFocusable(true);

        if (mRightPopWindow.isShowing()) {
            mRightPopWindow.dismiss();
        } else {
            mRightPopWindow.showAtLocation(mainLayout, Gravity.TOP, 0, statusBarHeight);
        }

        mRightPopWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("popKey", "key");
                return true;
            }
        });

        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            int downY = 0;
            int downX = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getRawY();
                        downX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        int moveY = (int) event.getRawY();
                        int moveX = (int) event.getRawX();
                        if ((moveX - downX) < dismissWidth) {
                            mRightPopWindow.update(0, statusBarHeight, winWidth, -1);
                            v.setAlpha(1);
                        } else {
                            mRightPopWindow.dismiss();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getRawY();
                        moveX = (int) event.getRawX();

                        if (Math.abs(moveX - downX) < 5) {
                            return false;
                        }

                        if ((moveX - downX) > 0) {
                            mRightPopWindow.update(moveX - downX, statusBarHeight, winWidth, -1);
                            // Fade formula with dismissWidth 360: an offset of 180 gives alpha
                            // 1.0, 360 gives 0.5 (the point where release closes the window), and
                            // 540 gives 0. Larger offsets stay clamped at 0. Small offsets give
                            // values above 1.
                            float alpha = 1.5f - (float) (moveX - downX) / dismissWidth;
                            if (alpha < 0) {
                                alpha = 0;
                            }
                            v.setAlpha(alpha);
                        }

                        break;
                }

                return true;
            }
        });

        return mRightPopWindow;
    }

    public static AlertDialog showBottomDialog(Context mContext, View view) {
        // Bottom-anchored dialog at full width and wrap-content height. Outside touches do not
        // close it, so the view must supply its own close action.
        AlertDialog mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.setCanceledOnTouchOutside(false);

        mAlertDialog.setView(view);

        mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Window dialogWindow = mAlertDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // Zero decor padding and a null window background let the content reach the window edges.
        dialogWindow.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        mAlertDialog.show();
        return mAlertDialog;
    }

    /**
     * Same as dismissPopupChecked: true when a non-null window was passed in.
     */
    public static boolean dismissPopupAlias(PopupWindow popupWindow) {
        return dismissPopupChecked(popupWindow);
    }

    /**
     * 弹出左右滑动关闭的window，不裁剪
     *
     * @param mActivity
     * @return
     */
    public static PopupWindow showPopupAtTop(Activity mActivity, View view) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        mActivity = weakReference.get();
        if (statusBarHeight == 0)
            statusBarHeight = getStatusBarHeightFromResources(mActivity);
        int winHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        int winWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        int dismissWidth = winWidth / 3;

        //定义弹出Window
        PopupWindow mRightPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clipping disabled lets the window extend past the screen bounds. It is placed at y 0, so
        // it covers the status bar area.
        mRightPopWindow.setClippingEnabled(false);

        //是否能获取焦点
        mRightPopWindow.setOutsideTouchable(false);
        mRightPopWindow.setFocusable(true);

        if (mRightPopWindow.isShowing()) {
            mRightPopWindow.dismiss();
        } else {
            // Shown at the very top instead of below the status bar. Drag updates still pass
            // statusBarHeight as the y value.
            mRightPopWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        }

        mRightPopWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("popKey", "key");
                return true;
            }
        });

        // Same right-swipe close and fade as showFadingPopup, with the threshold at a third of the
        // screen width.
        view.setOnTouchListener(new View.OnTouchListener() {
            int downY = 0;
            int downX = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getRawY();
                        downX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        int moveY = (int) event.getRawY();
                        int moveX = (int) event.getRawX();
                        if ((moveX - downX) < dismissWidth) {
                            mRightPopWindow.update(0, statusBarHeight, winWidth, -1);
                            v.setAlpha(1);
                        } else {
                            mRightPopWindow.dismiss();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getRawY();
                        moveX = (int) event.getRawX();

                        if (Math.abs(moveX - downX) < 5) {
                            return false;
                        }

                        if ((moveX - downX) > 0) {
                            mRightPopWindow.update(moveX - downX, statusBarHeight, winWidth, -1);
                            float alpha = 1.5f - (float) (moveX - downX) / dismissWidth;
                            if (alpha < 0) {
                                alpha = 0;
                            }
                            v.setAlpha(alpha);
                        }

                        break;
                }

                return true;
            }
        });

        return mRightPopWindow;
    }

    /**
     * 居中弹出的window
     *
     * @param mActivity
     * @return
     */
    public static PopupWindow showCenteredPopup(Activity mActivity, View view) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        mActivity = weakReference.get();
        if (statusBarHeight == 0)
            statusBarHeight = getStatusBarHeightFromResources(mActivity);

        // Alpha is set back to fully opaque, because a drag listener from another popup may have
        // left this view partly faded.
        view.setAlpha(1.0f);

        int winHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        int winWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        int dismissWidth = winWidth / 3;

        //定义弹出Window
        PopupWindow mRightPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, winHeight + 100);

        // A transparent background drawable leaves only the content view visible.
        mRightPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mRightPopWindow.setClippingEnabled(true);

        if (mRightPopWindow.isShowing()) {
            mRightPopWindow.dismiss();
        } else {
            mRightPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

        return mRightPopWindow;
    }

    /**
     * 弹出长toast
     *
     * @param mActivity
     * @param text
     */
    public static void showLongToast(Context mActivity, String text) {
        // Same black_toast layout and centering as showShortToast, with the long duration.
        Toast toast = Toast.makeText(mActivity, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        TextView tv = (TextView) inflateLayout(mActivity, R.layout.black_toast);
        tv.setText(text);
        toast.setView(tv);
        toast.show();
    }

    public static int getStatusBarHeightFromResources(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform dimension named status_bar_height by name. If it is missing,
        // getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    public static void showServerErrorToast(Context context) {
        // Shows a fixed server-error message using the same layout and centering as
        // showShortToast.
        Toast toast = Toast.makeText(context, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        TextView tv = (TextView) inflateLayout(context, R.layout.black_toast);
        tv.setText("服务器开小差，请稍后再试");
        toast.setView(tv);
        toast.show();
    }

    /**
     * 弹出等待window，拦截点击
     *
     * @param mActivity
     */
    public static PopupWindow showWaitWindow(Activity mActivity) {
        // A null activity returns null before any layout is inflated.
        if (mActivity == null)
            return null;

        WeakReference<Activity> weakReference = new WeakReference<>(mActivity);
        mActivity = weakReference.get();

        View view = inflateLayout(mActivity, R.layout.wait_window);

        // The empty click listener makes the view clickable, so taps on the wait screen are
        // absorbed instead of doing anything.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Shown through showDraggablePopupCentered and stored in the static loadingWindow so other
        // code can close it. Any earlier window held in that field is replaced here, not closed.
        loadingWindow = showDraggablePopupCentered(mActivity, view);

        return loadingWindow;
    }

    /**
     * 顶部弹出的全屏window，不裁剪
     *
     * @param mActivity
     * @return
     */
    public static PopupWindow showPopupNoClip(Activity mActivity, View view) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        mActivity = weakReference.get();
        if (statusBarHeight == 0)
            statusBarHeight = getStatusBarHeightFromResources(mActivity);
        int winHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        int winWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        int dismissWidth = winWidth / 3;

        //定义弹出Window
        PopupWindow mRightPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen window anchored at y 0 with clipping off and focus enabled. It has no swipe
        // listener, so the caller must close it.
        mRightPopWindow.setClippingEnabled(false);

        //是否能获取焦点
        mRightPopWindow.setOutsideTouchable(false);
        mRightPopWindow.setFocusable(true);

        if (mRightPopWindow.isShowing()) {
            mRightPopWindow.dismiss();
        } else {
            mRightPopWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        }

        // Key events reaching the content view are logged and consumed, as in the other top
        // popups.
        mRightPopWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("popKey", "key");
                return true;
            }
        });
        return mRightPopWindow;
    }

    /**
     * 延迟300毫秒关闭window
     *
     * @param popupWindow
     */
    public static void dismissPopupDelayed(PopupWindow popupWindow) {
        // new Handler() binds to the calling thread's Looper, so the call must come from a thread
        // that has one, normally the main thread. After 300 ms the window is closed through
        // dismissPopupChecked.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopupChecked(popupWindow);
            }
        }, 300);
    }

    public static boolean dismissPopupChecked(PopupWindow popupWindow) {
        // Returns true for any non-null window, even one that is no longer showing, because
        // dismiss is called without checking first.
        if (popupWindow != null) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    public static PopupWindow showDimPopup(Activity mActivity, View view, View anchorView) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        mActivity = weakReference.get();
        // The true argument makes the popup focusable. It takes full width and wraps the height of
        // its content.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Setting a fully transparent background together with outside-touchable lets a touch
        // outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));

        popupWindow.setOutsideTouchable(true);

        Window window = mActivity.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // Drops the whole activity window to 30 percent opacity and adds the dim flag while the
        // popup is open. The dismiss listener below undoes both.
        lp.alpha = 0.3f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Besides restoring opacity, dismissal also sets the activity window margins to
                // 0. These are fractions of the screen in WindowManager.LayoutParams.
                lp.horizontalMargin = 0;
                lp.verticalMargin = 0;
                lp.alpha = 1f;
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(lp);
            }
        });

        // The window is newly created, so this shows it centered in the anchor view's window.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
        return popupWindow;
    }

    /**
     * 输入框获取焦点并弹出键盘
     *
     * @param editText
     */
    public static void showKeyboard(EditText editText) {
        // Making the field focusable in touch mode is what lets requestFocus succeed while the
        // device is in touch mode. The keyboard is then requested for this field with no flags.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    public static AlertDialog showDialogFixedHeight(Context mContext, View mainLayout, View innerLayout) {
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mContext).create();
        mRightPopWindow.setCanceledOnTouchOutside(true);
        int winHeight = mContext.getResources().getDisplayMetrics().heightPixels;

        // The inner area gets a fixed height from the dp_222 dimension before the layout is
        // attached. innerLayout must already have layout params, as any child of an inflated
        // layout does. A null innerLayout skips this step.
        if (innerLayout != null)
            innerLayout.getLayoutParams().height = (int) mContext.getResources().getDimension(R.dimen.dp_222);

        mRightPopWindow.setView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        // Slides in from the bottom at full width with wrap-content height. An outside touch
        // closes it.
        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    public static AlertDialog showFullScreenDialog(Context mContext, View mainLayout, View innerLayout) {
        mainLayout.getLayoutParams();
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mContext).create();
        // Full-screen dialog, centered, that ignores outside touches and uses the left-right
        // window animation. Its window is sized to the whole display.
        mRightPopWindow.setCanceledOnTouchOutside(false);

        mRightPopWindow.setView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        window.setWindowAnimations(R.style.dialogLeftRightWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = mContext.getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(lp);

        window.setGravity(Gravity.CENTER);// 设置Gravity方向

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    /**
     * 中心的提示框，点击外部可关闭
     *
     * @param mContext
     * @param view
     * @return
     */
    public static AlertDialog showCenterDialogFixed(Context mContext, View view) {
        // Same as showCenterDialog except that an outside touch closes it. Most of the confirm and
        // info dialogs below are built on this one.
        AlertDialog mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.setCanceledOnTouchOutside(true);

        mAlertDialog.setView(view);

        mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = mAlertDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout((int) mContext.getResources().getDimension(R.dimen.x230), ViewGroup.LayoutParams.WRAP_CONTENT);
        mAlertDialog.show();
        return mAlertDialog;
    }

    /**
     * 带动画的中心dialog
     *
     * @param mContext
     * @param mainLayout
     * @return
     */
    public static AlertDialog showCenterAnimDialog(Context mContext, View mainLayout) {
        // Full-width dialog with wrap-content height, centered, with slide animation and 40
        // percent dim. An outside touch closes it.
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mContext).create();
        mRightPopWindow.setCanceledOnTouchOutside(true);
        mRightPopWindow.setView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setDimAmount(0.4f);
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.CENTER);// 设置Gravity方向

        touchDownY = 0;

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    public static PopupWindow showDropDownPopup(Activity mActivity, View view, View anchorView) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        mActivity = weakReference.get();
        // Fixed width from the x120 dimension, wrap-content height, focusable because of the true
        // argument.
        PopupWindow popupWindow = new PopupWindow(view,
                (int) mActivity.getResources().getDimension(R.dimen.x120),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setOutsideTouchable(true);

        Window window = mActivity.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // Unlike showDimPopup, the activity's alpha stays at 1, so the activity is not faded. Only
        // the dim flag is added here and cleared in the dismiss listener.
        lp.alpha = 1f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1f;
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(lp);
            }
        });

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Drops down directly under the anchor view with their left edges aligned.
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }
        return popupWindow;
    }

    /**
     * 底部弹出的window
     *
     * @param mActivity
     * @param view
     * @param anchorView
     * @return
     */
    public static PopupWindow showBottomPopup(Activity mActivity, View view, View anchorView) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        mActivity = weakReference.get();
        // Full width, wrap-content height, focusable. No background drawable is set here, so
        // outside-touch closing depends on the content and platform.
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setOutsideTouchable(true);

        Window window = mActivity.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1f;
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(lp);
            }
        });

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Anchored to the bottom of the anchor view's window.
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
        return popupWindow;
    }

    public static AlertDialog showDimmedDraggableBottomDialog(Context mContext, View mainLayout) {
        // Same drag-to-close bottom sheet as showDraggableDialog, with a 40 percent dim behind it.
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mContext).create();

        mRightPopWindow.setCanceledOnTouchOutside(true);// 点击外部可关闭
        mRightPopWindow.setView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setDimAmount(0.4f);
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        touchDownY = 0;

        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setTouchDownY(event.getRawY());
                        break;

                    case MotionEvent.ACTION_MOVE:
                        touchCurrentY = event.getRawY();
                        dragOffset = (int) (touchCurrentY - touchDownY);

                        if (dragOffset >= 0) {
                            mainLayout.setY(dragOffset);
                        } else {
                            dragOffset = 0;
                            mainLayout.setY(dragOffset);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Release or cancel closes the dialog at a third of the layout height.
                        // Smaller drags move the sheet back to Y 0.
                        if (dragOffset >= mainLayout.getHeight() / 3) {
                            dismissAlertDialog(mRightPopWindow);
                        } else {
                            mainLayout.setY(0);
                        }
                        dragOffset = 0;
                        break;
                }
                return true;
            }
        });

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    public static AlertDialog showDraggableDialogDim30(Context mActivity, View mainLayout) {
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mActivity).create();

        mRightPopWindow.setCanceledOnTouchOutside(true);// 点击外部可关闭
        mRightPopWindow.setView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The dim level is set through the layout params at 30 percent. showCallDialog uses this
        // sheet.
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        touchDownY = 0;

        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setTouchDownY(event.getRawY());
                        break;

                    case MotionEvent.ACTION_MOVE:
                        touchCurrentY = event.getRawY();
                        dragOffset = (int) (touchCurrentY - touchDownY);

                        if (dragOffset >= 0) {
                            mainLayout.setY(dragOffset);
                        } else {
                            dragOffset = 0;
                            mainLayout.setY(dragOffset);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Same one-third release rule as the other bottom sheets, with cancel
                        // handled like release.
                        if (dragOffset >= mainLayout.getHeight() / 3) {
                            dismissAlertDialog(mRightPopWindow);
                        } else {
                            mainLayout.setY(0);
                        }
                        dragOffset = 0;
                        break;
                }
                return true;
            }
        });

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    public static AlertDialog showDialogTwoThirdsHeight(Context mContext, View mainLayout, View innerLayout) {
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mContext).create();
        mRightPopWindow.setCanceledOnTouchOutside(true);
        int winHeight = mContext.getResources().getDisplayMetrics().heightPixels;

        // The inner height is two thirds of the display plus 20 px, divided first. A 2340 px
        // display gives 2340 / 3 = 780, times 2 = 1560, plus 20 = 1580. innerLayout must not be
        // null here.
        innerLayout.getLayoutParams().height = winHeight / 3 * 2 + 20;

        mRightPopWindow.setView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    /**
     * 弹出左右滑动关闭的window
     *
     * @param mActivity
     * @return
     */
    public static PopupWindow showDraggablePopupCentered(Activity mActivity, View view) {
        // Returns null when either argument is null. Both showWaitWindow and showProgress pass
        // their result straight into loadingWindow.
        if (mActivity == null || view == null)
            return null;

        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        mActivity = weakReference.get();

        if (statusBarHeight == 0)
            statusBarHeight = getStatusBarHeightFromResources(mActivity);

        view.setAlpha(1.0f);

        int winHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        int winWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        int dismissWidth = winWidth / 3;

        //定义弹出Window
        PopupWindow mRightPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, winHeight);
        mRightPopWindow.setAnimationStyle(R.style.dialogLeftRightWindowAnim);
        mRightPopWindow.setClippingEnabled(false);

        if (mRightPopWindow.isShowing()) {
            mRightPopWindow.dismiss();
        } else {
            mRightPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

        view.setOnTouchListener(new View.OnTouchListener() {
            int downY = 0;
            int downX = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getRawY();
                        downX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        int moveY = (int) event.getRawY();
                        int moveX = (int) event.getRawX();
                        // Release rule: a swipe of at least a third of the screen width closes the
                        // window. Anything shorter puts it back at x 0 and resets the alpha to 1.
                        if ((moveX - downX) < dismissWidth) {
                            mRightPopWindow.update(0, 0, winWidth, -1);
                            v.setAlpha(1);
                        } else {
                            mRightPopWindow.dismiss();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getRawY();
                        moveX = (int) event.getRawX();

                        if (Math.abs(moveX - downX) < 5) {
                            return false;
                        }

                        if ((moveX - downX) > 0) {
                            mRightPopWindow.update(moveX - downX, 0, winWidth, -1);
                            // Same fade curve as showFadingPopup: it reaches 0.5 at the close
                            // threshold and 0 at one and a half times the threshold.
                            float alpha = 1.5f - (float) (moveX - downX) / dismissWidth;
                            if (alpha < 0) {
                                alpha = 0;
                            }
                            v.setAlpha(alpha);
                        }

                        break;
                }

                return true;
            }
        });

        return mRightPopWindow;
    }

    /**
     * 键盘始终显示
     * @param activity
     */
    public static void setSoftInputAlwaysVisible(Activity activity) {
        // Asks for the keyboard to be shown whenever this activity's window gains focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void showSoftInput(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly. A toggle with
        // HIDE_NOT_ALWAYS, as in toggleKeyboard, does not hide it.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void showView(View view) {
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    public static Dialog showDraggableDialogPlain(Context mActivity, View mainLayout) {
        // Uses a plain Dialog with setContentView instead of AlertDialog.setView.
        Dialog mRightPopWindow = new Dialog(mActivity);

        mRightPopWindow.setCanceledOnTouchOutside(true);// 点击外部可关闭
        mRightPopWindow.setContentView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        // ADJUST_NOTHING means the window is neither resized nor moved when the keyboard opens, so
        // the keyboard can cover the sheet.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        touchDownY = 0;

        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setTouchDownY(event.getRawY());
                        break;

                    case MotionEvent.ACTION_MOVE:
                        touchCurrentY = event.getRawY();
                        dragOffset = (int) (touchCurrentY - touchDownY);

                        if (dragOffset >= 0) {
                            mainLayout.setY(dragOffset);
                        } else {
                            dragOffset = 0;
                            mainLayout.setY(dragOffset);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // The release threshold here is half the layout height, so a 600 px sheet
                        // must be dragged 300 px to close. Shorter drags move it back to Y 0.
                        if (dragOffset >= mainLayout.getHeight() / 2) {
                            dismissDialog(mRightPopWindow);
                        } else {
                            mainLayout.setY(0);
                        }
                        dragOffset = 0;
                        break;
                }
                return true;
            }
        });

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    /**
     * 针对安全键盘关闭
     *
     * @param mDynamicKeyboard
     */
    public static void dismissSafeKeyboard(SafeKeyboardHelper mDynamicKeyboard) {
        // Does nothing for a null helper, and calls hide only while the keyboard is showing.
        if (mDynamicKeyboard == null)
            return;

        if (mDynamicKeyboard.isShowing()) {
            mDynamicKeyboard.hide();
        }
    }

    public static AlertDialog showDialogHalfHeight(Context mContext, View mainLayout, View innerLayout) {
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mContext).create();
        mRightPopWindow.setCanceledOnTouchOutside(true);
        int winHeight = mContext.getResources().getDisplayMetrics().heightPixels;

        // The inner height is half the display minus 100 px. A 2340 px display gives 1170 - 100 =
        // 1070. innerLayout must not be null.
        innerLayout.getLayoutParams().height = winHeight / 2 - 100;

        mRightPopWindow.setView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    /**
     * 弹出右侧可以滑动窗体
     *
     * @param mActivity  activity
     * @param mainLayout 主布局
     * @return
     */
    public static CustomPopupWindow showCustomPopup(Activity mActivity, View mainLayout) {
        // Same right-swipe popup as showFadingPopup, but built on CustomPopupWindow so the caller
        // gets that type back.
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        mActivity = weakReference.get();

        if (statusBarHeight == 0)
            statusBarHeight = getStatusBarHeightFromResources(mActivity);
        int winHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        int winWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        int dismissWidth = winWidth / 3;

        //定义弹出Window
        CustomPopupWindow mRightPopWindow = new CustomPopupWindow(mainLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRightPopWindow.setClippingEnabled(true);

        //是否能获取焦点
        mRightPopWindow.setOutsideTouchable(false);
        mRightPopWindow.setFocusable(true);

        if (mRightPopWindow.isShowing()) {
            mRightPopWindow.dismiss();
        } else {
            mRightPopWindow.showAtLocation(mainLayout, Gravity.TOP, 0, statusBarHeight);
        }

        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            int downY = 0;
            int downX = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getRawY();
                        downX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        int moveY = (int) event.getRawY();
                        int moveX = (int) event.getRawX();
                        // Release rule is a third of the screen width. Alpha is applied to
                        // mainLayout, which is the same view the listener is attached to.
                        if ((moveX - downX) < dismissWidth) {
                            mRightPopWindow.update(0, statusBarHeight, winWidth, -1);
                            mainLayout.setAlpha(1);
                        } else {
                            mRightPopWindow.dismiss();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getRawY();
                        moveX = (int) event.getRawX();

                        if (Math.abs(moveX - downX) < 5)
                            return false;
                        if ((moveX - downX) > 0) {
                            mRightPopWindow.update(moveX - downX, statusBarHeight, winWidth, -1);
                            float alpha = 1.5f - (float) (moveX - downX) / dismissWidth;
                            if (alpha < 0) {
                                alpha = 0;
                            }
                            mainLayout.setAlpha(alpha);
                        }

                        break;
                }

                return true;
            }
        });

        return mRightPopWindow;
    }

    /**
     * 底部弹出的window，内层布局高度为屏幕九成
     *
     * @param mContext
     * @param view
     * @param innerLayout
     * @return
     */
    public static PopupWindow showBottomPopupNinety(Context mContext, View view, View innerLayout) {
        // Bottom popup at full width with slide animation. It is focusable and closes on an
        // outside touch, and with clipping off it may extend past the screen edge.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        int winHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        // The inner height is 90 percent of the display plus 20 px, divided first. A 2340 px
        // display gives 234 * 9 + 20 = 2126. innerLayout must not be null.
        innerLayout.getLayoutParams().height = winHeight / 10 * 9 + 20;
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    public static AlertDialog showDialogFullHeight(Context mContext, View mainLayout, View innerLayout) {
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mContext).create();
        mRightPopWindow.setCanceledOnTouchOutside(true);
        int winHeight = mContext.getResources().getDisplayMetrics().heightPixels;

        // The inner area is set to the full display height while the window itself wraps its
        // content at the bottom.
        innerLayout.getLayoutParams().height = winHeight;

        mRightPopWindow.setView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    /**
     * 弹出加载中window
     *
     * @param mActivity
     */
    public static PopupWindow showProgress(Activity mActivity) {
        WeakReference<Activity> weakReference = new WeakReference<>(mActivity);

        // Inflates the progress layout and shows it through showDraggablePopupCentered, so a
        // rightward swipe can close it. The window is kept in loadingWindow in the same way as the
        // wait window.
        View view = inflateLayout(mActivity, R.layout.progress_window);

        loadingWindow = showDraggablePopupCentered(weakReference.get(), view);

        return loadingWindow;
    }

    public static void hideViewInvisible(View view) {
        // INVISIBLE hides the view but keeps its layout space, unlike hideView, which uses GONE.
        if (view != null)
            view.setVisibility(View.INVISIBLE);
    }

    public static void showChildView(View view, int viewId) {
        View v = view.findViewById(viewId);
        if (v != null)
            v.setVisibility(View.VISIBLE);
    }

    public static Dialog showDraggableDialogBuilt(Context mActivity, View mainLayout) {
        Dialog mRightPopWindow = new Dialog(mActivity);

        mRightPopWindow.setCanceledOnTouchOutside(true);// 点击外部可关闭
        mRightPopWindow.setContentView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        //允许获取焦点以弹出键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard opens when the dialog gains focus, and the window resizes to stay above it.
        // showDraggableDialogAdjust delegates here.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        touchDownY = 0;

        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setTouchDownY(event.getRawY());
                        break;

                    case MotionEvent.ACTION_MOVE:
                        touchCurrentY = event.getRawY();
                        dragOffset = (int) (touchCurrentY - touchDownY);

                        if (dragOffset >= 0) {
                            mainLayout.setY(dragOffset);
                        } else {
                            dragOffset = 0;
                            mainLayout.setY(dragOffset);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // The release threshold is half the layout height, as in
                        // showDraggableDialogPlain.
                        if (dragOffset >= mainLayout.getHeight() / 2) {
                            dismissDialog(mRightPopWindow);
                        } else {
                            mainLayout.setY(0);
                        }
                        dragOffset = 0;
                        break;
                }
                return true;
            }
        });

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    public static AlertDialog showSureTopBottomDialog(Context mContext, String content, View.OnClickListener clickListener) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();
        // Inflated without a parent, then the content text and the caller's sure listener are set.
        // The sure listener must close the dialog itself. The cancel button closes it through the
        // reference captured after the dialog is shown.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_topbottom_dialog, null);
        TextView textView = view.findViewById(R.id.sure_dialog_content);
        textView.setText(content);

        view.findViewById(R.id.sure_dialog_sure).setOnClickListener(clickListener);

        AlertDialog dialog = showCenterDialogFixed(mContext, view);

        view.findViewById(R.id.sure_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static AlertDialog showDialogHeight80(Context mContext, View mainLayout, View innerLayout) {
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mContext).create();
        mRightPopWindow.setCanceledOnTouchOutside(true);
        int winHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        // The inner height is 80 percent of the display plus 20 px: a 2340 px display gives 234 *
        // 8 + 20 = 1892. A null innerLayout skips the sizing. showDialogHeightRatio delegates
        // here.
        if (innerLayout != null)
            innerLayout.getLayoutParams().height = winHeight / 10 * 8 + 20;
        mRightPopWindow.setView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    /**
     * 加载新的布局
     *
     * @param mActivity
     * @param layout
     * @return
     */
    public static View inflateLayout(Context mActivity, int layout) {
        // With a null root, the XML root's layout_* attributes are not turned into LayoutParams.
        // The returned view has no layout params until something adds it to a parent.
        return LayoutInflater.from(mActivity).inflate(layout, null);
    }

    public static View inflateLayout(Context mActivity, @NonNull ViewGroup parent, int layout) {
        // Builds layout params from the parent but does not attach the view, because attachToRoot
        // is false.
        return LayoutInflater.from(mActivity).inflate(layout, parent, false);
    }

    /**
     * 自定义按钮和显示文字的dialog
     * @param mContext
     * @param content
     * @param sure
     * @param clickListener
     * @return
     */
    public static AlertDialog showSureDialogWithSureText(Context mContext, Object content, String sure, View.OnClickListener clickListener) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();
        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_dialog, null);
        // Accepts a SpannableStringBuilder or a String. Any other type, null included, leaves the
        // layout's default content text.
        if (content instanceof SpannableStringBuilder) {
            TextView textView = view.findViewById(R.id.sure_dialog_content);
            textView.setText((SpannableStringBuilder) content);
        } else if (content instanceof String) {
            TextView textView = view.findViewById(R.id.sure_dialog_content);
            textView.setText((String) content);
        }

        TextView sureText = view.findViewById(R.id.sure_dialog_sure);
        // Replaces the sure button's label. The caller's listener handles the sure click, while
        // cancel closes the dialog.
        sureText.setText(sure);

        view.findViewById(R.id.sure_dialog_sure).setOnClickListener(clickListener);

        AlertDialog dialog = showCenterDialogFixed(mContext, view);

        view.findViewById(R.id.sure_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static void showChildViewGone(View view, int viewId) {
        // A missing child id is ignored. A found child becomes GONE, so it also gives up its
        // layout space.
        View v = view.findViewById(viewId);
        if (v != null)
            v.setVisibility(View.GONE);
    }

    public static void hide(View view) {
        hideView(view);
    }

    public static void show(View view) {
        showView(view);
    }

    public static void hideView(View view) {
        if (view != null)
            view.setVisibility(View.GONE);
    }

    /**
     * 选择审批人和抄送人的弹窗
     *
     * @param name         未使用
     * @param type         审批类型
     * @param mActivity
     * @param currentItem  默认显示的页
     * @param chooseListener
     * @return 弹窗布局
     */
    public View showAiteChooser(String name, int type, Activity mActivity, int currentItem, ChooseShenpiPagerAdapter.ItemSelectListener chooseListener) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        Activity activity = weakReference.get();

        // The root of aite_choose_person must be a VerticalScrollConstrainLayout or this cast
        // throws.
        aiteChooserLayout = (VerticalScrollConstrainLayout) inflateLayout(activity, R.layout.aite_choose_person);
        aiteChooserLayout.findViewById(R.id.aite_choose_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        aiteChooserLayout.findViewById(R.id.aite_choose_person_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads pickerDialog at click time, so it closes the dialog assigned further down
                // in this method.
                dismissAlertDialog(pickerDialog);
            }
        });

        copyRecycler = aiteChooserLayout.findViewById(R.id.aite_chaosong_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Horizontal list for the copy-to recipients.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        copyRecycler.setLayoutManager(layoutManager);

        shenpiPager = aiteChooserLayout.findViewById(R.id.aite_choose_shenpi_viewpager);
        // The pager adapter is built for the given approval type, opened on currentItem, and keeps
        // up to three pages on each side of the current one alive.
        pagerAdapter = new ChooseShenpiPagerAdapter(activity, type);
        shenpiPager.setAdapter(pagerAdapter);
        shenpiPager.setCurrentItem(currentItem);
        shenpiPager.setOffscreenPageLimit(3);
        shenpiPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        // Selections in the pager are passed to the caller's listener.
        pagerAdapter.setItemSelectListener(chooseListener);

        // Shown as the standard drag-to-close bottom sheet. The layout is then handed the dialog
        // it sits in.
        pickerDialog = showDraggableDialog(activity, aiteChooserLayout);
        aiteChooserLayout.setAlertDialog(pickerDialog);

        // Starts the checker request for page 1 with an empty name. The result fills pagerAdapter
        // later on the UI thread.
        requestCheckers(activity, 1, 1000, "");

        return aiteChooserLayout;
    }

    public static AlertDialog showDialogHeight80Plus(Context mContext, View mainLayout, View innerLayout) {
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mContext).create();
        mRightPopWindow.setCanceledOnTouchOutside(true);
        int winHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        if (innerLayout != null)
            innerLayout.getLayoutParams().height = winHeight / 10 * 8 + 140;
        mRightPopWindow.setView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    /**
     * 根据可见区域判断键盘是否弹出
     *
     * @param activity
     * @return
     */
    public static boolean isKeyboardShowing(Activity activity) {
        // The keyboard counts as showing when the bottom of the visible frame plus the navigation
        // bar is below two thirds of the decor height. With a 2340 px decor the cutoff is 1560: a
        // visible bottom of 1400 plus a 130 px bar gives 1530, which is true, while 2210 plus 130
        // gives false.
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        Log.d(logTag, "rect.bottom:" + rect.bottom);
        Log.d(logTag, "screenHeight:" + screenHeight);
        return screenHeight * 2 / 3 > rect.bottom + getNavigationBarHeight(activity);
    }

    /**
     * 知道了，有按钮的复杂dialog
     *
     * @param mContext
     * @param sure
     * @param content
     * @param cancel
     * @param leftClickListener
     * @param rightClickListener
     * @return
     */
    public static AlertDialog showSureDialogWithOptionalKnow(Context mContext, boolean isShowIKnow, String contentText, String sureLabel, String cancelLabel, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        // The content and both labels come from the caller. leftClickListener handles cancel, and
        // also the know button when it is shown. Neither button closes the dialog unless the
        // caller's listener does so.
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();
        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_dialog, null);
        TextView textView = view.findViewById(R.id.sure_dialog_content);
        textView.setText(contentText);

        TextView sureText = view.findViewById(R.id.sure_dialog_sure);
        sureText.setOnClickListener(rightClickListener);

        AlertDialog dialog = showCenterDialogFixed(mContext, view);

        TextView cancelText = view.findViewById(R.id.sure_dialog_cancel);
        cancelText.setOnClickListener(leftClickListener);
        cancelText.setText(cancelLabel);
        sureText.setText(sureLabel);

        // When requested, a third button with fixed text is made visible and shares the cancel
        // listener.
        if (isShowIKnow) {
            TextView mIKnow = view.findViewById(R.id.sure_dialog_i_know);
            mIKnow.setText("我知道了");
            mIKnow.setVisibility(View.VISIBLE);
            mIKnow.setOnClickListener(leftClickListener);
        }

        return dialog;
    }

    public static void toggleVisibility(View view) {
        // Switches only between VISIBLE and GONE. An INVISIBLE view is left unchanged.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This loads the checker candidates for the picker dialog and fills pagerAdapter on the UI
     * thread. It is called once from showAiteChooser.
     */
    private void requestCheckers(Activity activity, int pageNum, int pageSize, String name) {
        // The request body uses string values. pageSize is sent as "100" and departmentId as
        // empty, and the month (yyyy-MM) comes from DateUtils.
        Map map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils.getCurrentYearMonth());
        map.put("name", name);
        // The enterprise and user ids come from UserPrefs for the activity that opened the picker.
        map.put("enterpriseId", UserPrefs.getEnterpriseId(activity));
        map.put("userId", UserPrefs.getUserId(activity));
        // Posted as JSON through HttpUtils.postJsonLogin. The OkHttp callback runs on a background
        // thread, which is why the adapter is updated through runOnUiThread.
        HttpUtils.postJsonLogin(activity, map, "https://api.service.example/usermanager/employee/getEnterpriseEmployeeCheckers",
                "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A network failure is only logged. The picker stays open with whatever the
                // adapter held before.
                Log.d(getLogTag(), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String body = HttpUtils.readBody(response);
                // The body is parsed into separate objects so each has its own list. Removing the
                // current user from roster1's list leaves roster's list whole for the worker list.
                Roster_ roster = new Gson().fromJson(body, Roster_.class);
                Roster_ roster1 = new Gson().fromJson(body, Roster_.class);
                Roster_ roster2 = new Gson().fromJson(body, Roster_.class);
                // A code of 0 counts as success. Any other code, or a missing activity, falls
                // through to the failure log with the response message.
                if (roster1.getCode() == 0) {
                    Activity uiActivity = activity;
                    if (uiActivity != null) {
                        uiActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List list = roster1.getData().getList();
                                List candidates = new ArrayList<>();
                                //去掉当前用户自己
                                for (int i = 0; i < list.size(); i++) {
                                    Log.d("poplistget", ((WorkerInfo_) list.get(i)).getUserId() + "  " + UserPrefs.getUserId(activity));
                                    if (((WorkerInfo_) list.get(i)).getUserId().equals(UserPrefs.getUserId(activity))) {
                                        list.remove(i);
                                        break;
                                    }
                                }
                                candidates.addAll(list);
                                // When no one but the current user is returned, a toast is shown
                                // and the adapter is left unchanged.
                                if (candidates.size() == 0) {
                                    showShortToast(activity, "暂无其他审批人");
                                    return;
                                }
                                List checkers = new ArrayList<>();
                                // The checker list holds every active employee in the response,
                                // including the current user.
                                checkers.addAll(roster.getData().getList());
                                // The worker list keeps the current user but has inactive accounts
                                // removed by AccountDict before it is passed to the adapter.
                                AccountDict.removeInactive(checkers);
                                // Reaches the instance adapter through the static accessor. The
                                // adapter was created in showAiteChooser before the request
                                // started.
                                getPagerAdapter(PopWindowUtils.this).setWorkerList(checkers);
                                getPagerAdapter(PopWindowUtils.this).setApproverList(candidates);
                            }
                        });
                        // Returning here skips the failure log that follows.
                        return;
                    }
                }
                Log.d(getLogTag(), "请求数据失败: " + roster1.getMsg());
            }
        });
    }

    public static AlertDialog showColoredTipsDialog(Context mContext, String content, String tipsText, String sure, String cancel, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();
        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_tips_dialog, null);
        PartColorTextView textView = view.findViewById(R.id.sure_dialog_content);

        // PartColorTextView draws content in the dark base color and highlights tipsText in the
        // orange color resource.
        textView.setHighlightText(content, tipsText, mContext.getResources().getColor(R.color.black_262626),
                mContext.getResources().getColor(R.color.orange_FF931E));

        TextView sureText = view.findViewById(R.id.sure_dialog_sure);

        sureText.setOnClickListener(rightClickListener);

        // Both buttons run the caller's listeners. The dialog does not close itself on either one.
        AlertDialog dialog = showCenterDialogFixed(mContext, view);

        TextView cancelText = view.findViewById(R.id.sure_dialog_cancel);
        cancelText.setOnClickListener(leftClickListener);
        cancelText.setText(cancel);
        sureText.setText(sure);

        return dialog;
    }

    /**
     * 付款后
     *
     * @param mContext
     * @param clickListener
     * @return
     */
    public static AlertDialog showSureTopBottomImgDialog(Context mContext, String content, View.OnClickListener clickListener) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();
        // Same behavior as showSureTopBottomDialog, using the image variant of the layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_topbottom_img_dialog, null);
        TextView textView = view.findViewById(R.id.sure_dialog_content);
        textView.setText(content);

        view.findViewById(R.id.sure_dialog_sure).setOnClickListener(clickListener);

        AlertDialog dialog = showCenterDialogFixed(mContext, view);

        view.findViewById(R.id.sure_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    private void parseCheckers(String json, Activity activity, ChooseShenpiPagerAdapter adapter) {
        // Parses into separate objects like the request callback, so the two lists are
        // independent. Unlike that callback, the current user is kept and an empty result still
        // updates the adapter.
        Roster_ roster = new Gson().fromJson(json, Roster_.class);
        Roster_ roster1 = new Gson().fromJson(json, Roster_.class);
        Roster_ roster2 = new Gson().fromJson(json, Roster_.class);
        // The adapter is updated only for code 0 and a non-null activity, and the work is posted
        // to the UI thread.
        if (roster1.getCode() == 0 && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List checkers = new ArrayList<>();
                    checkers.addAll(roster.getData().getList());
                    AccountDict.removeInactive(checkers);
                    adapter.setWorkerList(checkers);
                    List candidates = new ArrayList<>();
                    candidates.addAll(roster1.getData().getList());
                    adapter.setApproverList(candidates);
                }
            });
        }
    }

    public static AlertDialog showMainTipsDialog(Context mContext, Object content, String sure, View.OnClickListener clickListener) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();

        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_main_tips_dialog, null);
        TextView textView = view.findViewById(R.id.sure_dialog_content);
        // Only the know button is shown, with the caller's label and listener. That listener must
        // close the dialog if it should close on tap.
        if (content instanceof SpannableStringBuilder) {
            textView.setText((SpannableStringBuilder) content);
        } else if (content instanceof String) {
            textView.setText((String) content);
        }

        AlertDialog dialog = showCenterDialogFixed(mContext, view);

        TextView sureText = view.findViewById(R.id.sure_dialog_i_know);
        sureText.setText(sure);
        sureText.setVisibility(View.VISIBLE);
        sureText.setOnClickListener(clickListener);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * 指定宽高的中心dialog
     *
     * @param mContext
     * @param view
     * @param widthRes  宽度dimen资源
     * @param heightRes 高度dimen资源
     * @return
     */
    public static AlertDialog showCenterDialogSized(Context mContext, View view, int widthRes, int heightRes) {
        AlertDialog mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.setCanceledOnTouchOutside(false);

        mAlertDialog.setView(view);

        mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mAlertDialog.getWindow().setGravity(Gravity.CENTER);
        // The size is applied after show, so these dimensions replace what the dialog chose when
        // it appeared. widthRes and heightRes are dimension resource ids, converted to pixels with
        // truncation.
        mAlertDialog.show();
        WindowManager.LayoutParams lp = mAlertDialog.getWindow().getAttributes();
        lp.width = (int) mContext.getResources().getDimension(widthRes);
        lp.height = (int) mContext.getResources().getDimension(heightRes);
        mAlertDialog.getWindow().setAttributes(lp);
        return mAlertDialog;
    }

    /**
     * 简单dialog
     *
     * @param mContext
     * @param isShowIKnow
     * @param sure
     * @param mIKnow
     * @param content
     * @param leftClickListener
     * @param rightClickListener
     * @return
     */
    public static AlertDialog showSureDialogSimple(Context mContext, boolean isShowIKnow, String contentText, String cancelLabel, String sureLabel, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        // Built on showCenterDialog, so outside touches do not close it. Note that the label
        // parameters here are cancel first, then sure, the reverse of
        // showSureDialogWithOptionalKnow.
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();
        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_dialog, null);
        TextView textView = view.findViewById(R.id.sure_dialog_content);
        textView.setText(contentText);

        TextView sureText = view.findViewById(R.id.sure_dialog_sure);
        sureText.setOnClickListener(rightClickListener);

        AlertDialog dialog = showCenterDialog(mContext, view);

        TextView cancelText = view.findViewById(R.id.sure_dialog_cancel);
        cancelText.setOnClickListener(leftClickListener);
        cancelText.setText(cancelLabel);
        sureText.setText(sureLabel);

        // The optional know button shares the cancel listener, as in the other confirm dialogs.
        if (isShowIKnow) {
            TextView mIKnowText = view.findViewById(R.id.sure_dialog_i_know);
            mIKnowText.setText("我知道了");
            mIKnowText.setVisibility(View.VISIBLE);
            mIKnowText.setOnClickListener(leftClickListener);
        }

        return dialog;
    }

    public static void toggleKeyboardIfShown(Activity mActivity) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        mActivity = weakReference.get();
        if (isKeyboardShowing(mActivity)) {
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Acts only when isKeyboardShowing reports the keyboard as up, so the toggle hides it.
            // The show flag 1 is SHOW_IMPLICIT and the hide flags are 0.
            inputMethodManager.toggleSoftInput(1, 0);
        }
    }

    public static AlertDialog showDraggableDialog(Context mActivity, View mainLayout) {
        // The standard bottom sheet: full width, wrap-content height, slide animation, closes on
        // an outside touch. It also closes when dragged down a third of its height. Several
        // aliases delegate here.
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mActivity).create();

        mRightPopWindow.setCanceledOnTouchOutside(true);// 点击外部可关闭
        mRightPopWindow.setView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        touchDownY = 0;

        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setTouchDownY(event.getRawY());
                        break;

                    case MotionEvent.ACTION_MOVE:
                        touchCurrentY = event.getRawY();
                        dragOffset = (int) (touchCurrentY - touchDownY);

                        if (dragOffset >= 0) {
                            mainLayout.setY(dragOffset);
                        } else {
                            dragOffset = 0;
                            mainLayout.setY(dragOffset);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Release or cancel past a third of the height closes the sheet through
                        // dismissAlertDialog. Otherwise it moves back to Y 0.
                        if (dragOffset >= mainLayout.getHeight() / 3) {
                            dismissAlertDialog(mRightPopWindow);
                        } else {
                            mainLayout.setY(0);
                        }
                        dragOffset = 0;
                        break;
                }
                return true;
            }
        });

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    public static AlertDialog showSureImgDialog(Context mContext, String content, View.OnClickListener clickListener) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();
        // Image confirm layout. The caller's sure listener is attached, and cancel closes the
        // dialog.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_img_dialog, null);
        TextView textView = view.findViewById(R.id.sure_dialog_content);
        textView.setText(content);

        view.findViewById(R.id.sure_dialog_sure).setOnClickListener(clickListener);

        AlertDialog dialog = showCenterDialogFixed(mContext, view);

        view.findViewById(R.id.sure_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 打电话dialog
     *
     * @param mContext
     * @param tel
     * @return
     */
    public static AlertDialog showCallDialog(Context mContext, String tel) {
        // Bottom sheet with a cancel button and a call button for the given number.
        View view = inflateLayout(mContext, R.layout.pop_call);
        view.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes whatever dialog bottomSheetDialog holds at click time. That is this sheet
                // unless another builder has replaced the field since.
                dismissAlertDialog(getBottomSheetDialog());
            }
        });
        TextView textView = view.findViewById(R.id.tv_call);
        textView.setText("呼 叫 " + tel);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. The context must be able to start an activity.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tel));
                mContext.startActivity(intent);
                dismissAlertDialog(getBottomSheetDialog());
            }
        });

        // Stored in the shared bottomSheetDialog field so both buttons can close it.
        bottomSheetDialog = showDraggableDialogDim30(mContext, view);

        return bottomSheetDialog;
    }

    public static AlertDialog showQrcodeSetDialog(Context mContext, Object content, String sure, View.OnClickListener clickListener) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();

        View view = LayoutInflater.from(mContext).inflate(R.layout.qrcode_set, null);
        TextView textView = view.findViewById(R.id.sure_dialog_content);
        // The size is read in pixels from the sp_12 dimension and applied as pixels, so no further
        // scaling happens.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_12));
        if (content instanceof SpannableStringBuilder) {
            textView.setText((SpannableStringBuilder) content);
        } else if (content instanceof String) {
            textView.setText((String) content);
        }

        // Only the know button is shown. It carries the caller's label and listener and does not
        // close the dialog on its own.
        AlertDialog dialog = showCenterDialogFixed(mContext, view);

        TextView sureText = view.findViewById(R.id.sure_dialog_i_know);
        sureText.setText(sure);
        sureText.setVisibility(View.VISIBLE);
        sureText.setOnClickListener(clickListener);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public static AlertDialog showDraggableDialogWithListener(Context mActivity, View mainLayout, DragDismissListener dragDismissListener) {
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mActivity).create();

        mRightPopWindow.setCanceledOnTouchOutside(true);// 点击外部可关闭
        mRightPopWindow.setView(mainLayout);// 设置布局
        // Clearing FLAG_ALT_FOCUSABLE_IM lets an input field inside the dialog open the soft
        // keyboard.
        mRightPopWindow.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        Window window = mRightPopWindow.getWindow();

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        touchDownY = 0;

        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setTouchDownY(event.getRawY());
                        break;

                    case MotionEvent.ACTION_MOVE:
                        touchCurrentY = event.getRawY();
                        dragOffset = (int) (touchCurrentY - touchDownY);

                        if (dragOffset >= 0) {
                            mainLayout.setY(dragOffset);
                        } else {
                            dragOffset = 0;
                            mainLayout.setY(dragOffset);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragOffset >= mainLayout.getHeight() / 3) {
                            // The listener runs before the dialog closes, and only for a
                            // drag-dismiss.
                            DragDismissListener listener = dragDismissListener;
                            if (listener != null) {
                                listener.onDragDismiss();
                            }
                            dismissAlertDialog(mRightPopWindow);
                        } else {
                            mainLayout.setY(0);
                        }
                        dragOffset = 0;
                        break;
                }
                return true;
            }
        });

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    /**
     * 导航栏高度，真实屏幕高度与可用高度之差
     *
     * @param mActivity
     * @return
     */
    @TargetApi(17)
    public static int getNavigationBarHeight(Activity mActivity) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(mActivity);
        Activity activity = weakReference.get();
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics gives the usable height and getRealMetrics the full panel height. A 2400 px
        // panel with 2270 usable gives 130. When the two are equal the result is 0. getRealMetrics
        // needs API 17, hence the TargetApi annotation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        }
        return 0;
    }

    public static AlertDialog showDraggableDialogCancelable(Context mActivity, View mainLayout, boolean isCanceledOnTouchOutside) {
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mActivity).create();

        // Same sheet as showDraggableDialog with a 40 percent dim, but the caller decides whether
        // an outside touch closes it.
        mRightPopWindow.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        mRightPopWindow.setView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setDimAmount(0.4f);
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        touchDownY = 0;

        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setTouchDownY(event.getRawY());
                        break;

                    case MotionEvent.ACTION_MOVE:
                        touchCurrentY = event.getRawY();
                        dragOffset = (int) (touchCurrentY - touchDownY);

                        if (dragOffset >= 0) {
                            mainLayout.setY(dragOffset);
                        } else {
                            dragOffset = 0;
                            mainLayout.setY(dragOffset);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragOffset >= mainLayout.getHeight() / 3) {
                            dismissAlertDialog(mRightPopWindow);
                        } else {
                            mainLayout.setY(0);
                        }
                        dragOffset = 0;
                        break;
                }
                return true;
            }
        });

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    public static AlertDialog showBottomDialogPlain(Context mContext, View mainLayout, View innerLayout) {
        // Plain bottom dialog with no drag handling. It closes on an outside touch.
        AlertDialog mRightPopWindow = new AlertDialog.Builder(mContext).create();
        mRightPopWindow.setCanceledOnTouchOutside(true);
        mRightPopWindow.setView(mainLayout);// 设置布局

        Window window = mRightPopWindow.getWindow();

        window.setWindowAnimations(R.style.dialogWindowAnim);// 设置弹出和关闭的动画
        window.getDecorView().setPadding(0, 0, 0, 0);  //去掉由设置背景产生的空隙
        window.setBackgroundDrawable(null); //设置Window的背景为null，让它不强制占满整个手机屏幕

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);// 设置Gravity方向

        mRightPopWindow.show();

        return mRightPopWindow;
    }

    /**
     * 排班提示dialog
     *
     * @param mContext
     * @param sure
     * @param content
     * @param leftClickListener
     * @param rightClickListener
     * @return
     */
    public static AlertDialog showRosterDialog(Context mContext, String contentText, String sureLabel, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();
        // Both buttons use the caller's listeners, and the sure label is set by the caller. The
        // dialog does not close by itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_roster_dialog, null);
        TextView textView = view.findViewById(R.id.sure_dialog_content);
        textView.setText(contentText);

        TextView sureText = view.findViewById(R.id.sure_dialog_sure);
        sureText.setText(sureLabel);

        view.findViewById(R.id.sure_dialog_sure).setOnClickListener(rightClickListener);

        AlertDialog dialog = showCenterDialogFixed(mContext, view);

        view.findViewById(R.id.sure_dialog_cancel).setOnClickListener(leftClickListener);
        return dialog;
    }

    /**
     * 复杂dialog
     *
     * @param mContext
     * @param content
     * @param sure
     * @param cancel
     * @param leftClickListener
     * @param rightClickListener
     * @return
     */
    public static AlertDialog showSureDialogWithCancel(Context mContext, String content, String sure, String cancel, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();
        // Confirm dialog with caller labels and listeners and no know button. An outside touch
        // closes it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_dialog, null);
        TextView textView = view.findViewById(R.id.sure_dialog_content);
        textView.setText(content);

        TextView sureText = view.findViewById(R.id.sure_dialog_sure);

        sureText.setOnClickListener(rightClickListener);

        AlertDialog dialog = showCenterDialogFixed(mContext, view);

        TextView cancelText = view.findViewById(R.id.sure_dialog_cancel);
        cancelText.setOnClickListener(leftClickListener);
        cancelText.setText(cancel);
        sureText.setText(sure);

        return dialog;
    }

    /**
     * 转账弹窗dialog
     *
     * @param mContext
     * @param content
     * @param tipsText
     * @param sure
     * @param cancel
     * @param leftClickListener
     * @param rightClickListener
     * @return
     */
    public static AlertDialog showSureTipsDialog(Context mContext, String content, String tipsText, String sure, String cancel, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();
        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_tips_dialog, null);
        PartColorTextView textView = view.findViewById(R.id.sure_dialog_content);

        // Highlights tipsText in the blue color resource over the dark base text.
        textView.setHighlightText(content, tipsText, mContext.getResources().getColor(R.color.black_262626),
                mContext.getResources().getColor(R.color.text_blue_4C8AFC));

        TextView sureText = view.findViewById(R.id.sure_dialog_sure);

        sureText.setOnClickListener(rightClickListener);

        AlertDialog dialog = showCenterDialogFixed(mContext, view);

        TextView cancelText = view.findViewById(R.id.sure_dialog_cancel);
        cancelText.setOnClickListener(leftClickListener);
        cancelText.setText(cancel);
        sureText.setText(sure);

        // The know button is always shown here and shares the cancel listener.
        TextView mIKnow = view.findViewById(R.id.sure_dialog_i_know);
        mIKnow.setText("我知道了");
        mIKnow.setVisibility(View.VISIBLE);
        mIKnow.setOnClickListener(leftClickListener);

        return dialog;
    }

    public static AlertDialog showSureSelectCompanyDialog(Context mContext, boolean isShowIKnow, String contentText, String cancelLabel, String sureLabel, View.OnClickListener cancelListener, View.OnClickListener sureListener) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        Context context = weakReference.get();
        // Works on a local context instead of reassigning the parameter. The labels are passed
        // cancel first, then sure.
        View view = LayoutInflater.from(context).inflate(R.layout.sure_select_company_dialog, null);
        TextView textView = view.findViewById(R.id.sure_dialog_content);
        textView.setText(contentText);

        TextView sureText = view.findViewById(R.id.sure_dialog_sure);
        sureText.setOnClickListener(sureListener);

        AlertDialog dialog = showCenterDialogFixed(context, view);

        TextView cancelText = view.findViewById(R.id.sure_dialog_cancel);
        cancelText.setOnClickListener(cancelListener);
        cancelText.setText(cancelLabel);
        sureText.setText(sureLabel);

        // As in the other confirm dialogs, the optional know button reuses the cancel listener.
        if (isShowIKnow) {
            TextView mIKnowText = view.findViewById(R.id.sure_dialog_i_know);
            mIKnowText.setText("我知道了");
            mIKnowText.setVisibility(View.VISIBLE);
            mIKnowText.setOnClickListener(cancelListener);
        }

        return dialog;
    }

    public static AlertDialog showSureDialog(Context mContext, String content, View.OnClickListener listener) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();
        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_dialog, null);
        TextView textView = view.findViewById(R.id.sure_dialog_content);
        textView.setText(content);
        // The caller's listener handles sure. Cancel closes the dialog through the reference
        // captured after it is shown.
        view.findViewById(R.id.sure_dialog_sure).setOnClickListener(listener);
        AlertDialog dialog = showCenterDialogFixed(mContext, view);
        view.findViewById(R.id.sure_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 确认框，确定按钮文字为 sure：确定执行 listener，取消关闭
     */
    public static AlertDialog showSureDialog(Context mContext, String content, String sure, View.OnClickListener listener) {
        AlertDialog dialog = showSureDialog(mContext, content, listener);
        // The dialog is already showing with its view attached, so its findViewById finds the sure
        // button. A null result leaves the default label.
        TextView sureText = dialog.findViewById(R.id.sure_dialog_sure);
        if (sureText != null) {
            sureText.setText(sure);
        }
        return dialog;
    }

    public static AlertDialog showInfoDialog(Context mContext, Object content) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();

        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_dialog, null);
        TextView textView = view.findViewById(R.id.sure_dialog_content);
        if (content instanceof SpannableStringBuilder) {
            textView.setText((SpannableStringBuilder) content);
        } else if (content instanceof String) {
            textView.setText((String) content);
        }

        AlertDialog dialog = showCenterDialogFixed(mContext, view);

        // Only the know button is shown, and it closes the dialog. Outside touches are then
        // disabled, which overrides the setting from showCenterDialogFixed.
        View sureText = view.findViewById(R.id.sure_dialog_i_know);
        sureText.setVisibility(View.VISIBLE);

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    public static AlertDialog showInfoDialogWithButton(Context mContext, Object content, String sure, View.OnClickListener clickListener) {
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        mContext = weakReference.get();

        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_dialog, null);
        TextView textView = view.findViewById(R.id.sure_dialog_content);
        if (content instanceof SpannableStringBuilder) {
            textView.setText((SpannableStringBuilder) content);
        } else if (content instanceof String) {
            textView.setText((String) content);
        }

        AlertDialog dialog = showCenterDialogFixed(mContext, view);

        // The know button gets the caller's label and listener. Outside touches still close the
        // dialog.
        TextView sureText = view.findViewById(R.id.sure_dialog_i_know);
        sureText.setText(sure);
        sureText.setVisibility(View.VISIBLE);
        sureText.setOnClickListener(clickListener);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public static boolean dismissAlertDialog(AlertDialog dialog) {
        // Null-safe. Returns true only when a showing dialog was actually closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    public static boolean dismissDialog(Dialog dialog) {
        // Same check as dismissAlertDialog, for any Dialog type, including the plain ones from
        // showDraggableDialogPlain and showDraggableDialogBuilt.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    public static void showToast(Context mContext, String text) {
        // Same as showShortToast: centered, short, black_toast layout.
        showShortToast(mContext, text);
    }

    public static void showRequestFailed(Context mContext) {
        // Short toast with a fixed request-failed message.
        showShortToast(mContext, "请求失败，请稍后再试");
    }

    public static View inflate(Context mContext, int layout) {
        // Inflates with no parent; see inflateLayout for what that means for layout params.
        return inflateLayout(mContext, layout);
    }

    public static View inflateView(Context mContext, int layout) {
        return inflateLayout(mContext, layout);
    }

    public static View inflateView(Context mContext, @NonNull ViewGroup parent, int layout) {
        return inflateLayout(mContext, parent, layout);
    }

    public static View inflateDialogLayout(Context mContext, int layout) {
        return inflateLayout(mContext, layout);
    }

    public static boolean dismissPopup(PopupWindow popupWindow) {
        // Same result as dismissPopupChecked.
        return dismissPopupChecked(popupWindow);
    }

    public static boolean dismissPopupWindow(PopupWindow popupWindow) {
        return dismissPopupChecked(popupWindow);
    }

    /**
     * 关闭dialog，null或未显示的忽略
     */
    public static boolean dismiss(Dialog dialog) {
        // Null-safe, and ignores dialogs that are not showing.
        return dismissDialog(dialog);
    }

    public static void setProgressVisible(View view, boolean isShow) {
        // true sets VISIBLE, false sets GONE. A null view is logged and ignored.
        showProgressBar(view, isShow);
    }

    /**
     * 隐藏view中的子view（GONE）
     */
    public static void hideChildView(View view, int viewId) {
        showChildViewGone(view, viewId);
    }

    /**
     * 键盘弹出时压缩页面，而不是把页面顶上去
     */
    public static void setAdjustResize(Activity activity) {
        if (activity == null)
            return;
        // The activity resizes its content to fit above the keyboard instead of being pushed up. A
        // null activity is ignored.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 全屏可下拉关闭的dialog，带弹出动画
     */
    public static AlertDialog showAnimatedDraggableDialog(Context mContext, View view) {
        // Uses the standard bottom sheet from showDraggableDialog, which closes when dragged down
        // a third of its height.
        return showDraggableDialog(mContext, view);
    }

    /**
     * 底部可下拉关闭的dialog，键盘弹出时随之上移
     */
    public static Dialog showDraggableDialogAdjust(Context mContext, View view) {
        return showDraggableDialogBuilt(mContext, view);
    }

    public static AlertDialog showDialogHeightRatio(Context mContext, View mainLayout, View innerLayout) {
        return showDialogHeight80(mContext, mainLayout, innerLayout);
    }

    public static AlertDialog showSizedDialog(Context mContext, View view, int widthRes, int heightRes) {
        return showCenterDialogSized(mContext, view, widthRes, heightRes);
    }

    /**
     * 全屏遮罩window，内容自带半透明背景，布局拦截点击并持有window
     */
    public static PopupWindow showDimmedDialog(Activity mActivity, InterceptTouchConstrainLayout view) {
        // Shown as a right-swipe popup through showFadingPopup. Any touch interception comes from
        // the layout type itself.
        return showFadingPopup(mActivity, view);
    }

    /**
     * 中心的遮罩dialog，点击外部不关闭，由布局内按钮关闭
     */
    public static AlertDialog showDimmedDialog(Context mContext, View view) {
        AlertDialog dialog = showCenterDialog(mContext, view);
        // The 40 percent dim is applied after the center dialog is already showing. Outside
        // touches do not close it.
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    public static PopupWindow showPopupWindow(Activity mActivity, View view) {
        return showFadingPopup(mActivity, view);
    }

    /**
     * 确认框：content为提示文字，sure/cancel为按钮文字，左侧监听给取消，右侧监听给确定
     */
    public static AlertDialog showConfirmDialog(Context mContext, boolean isShowIKnow, String content, String sure, String cancel, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        // Passes sure and cancel through in the same order showSureDialogWithOptionalKnow expects.
        return showSureDialogWithOptionalKnow(mContext, isShowIKnow, content, sure, cancel, leftClickListener, rightClickListener);
    }

    public static View inflatePopupLayout(Context mContext, int layout) {
        return inflateLayout(mContext, layout);
    }

    /**
     * 底部可下拉关闭的dialog
     */
    public static AlertDialog showDialog(Context mContext, View view) {
        // Standard drag-to-close bottom sheet that closes on an outside touch.
        return showDraggableDialog(mContext, view);
    }

    /**
     * 底部可下拉关闭的dialog，isCanceledOnTouchOutside决定点击外部是否关闭
     */
    public static AlertDialog showDialog(Context mContext, View view, boolean isCanceledOnTouchOutside) {
        // Same sheet, with the caller choosing whether an outside touch closes it.
        return showDraggableDialogCancelable(mContext, view, isCanceledOnTouchOutside);
    }

    public static AlertDialog showAlertDialog(Context mContext, View view) {
        return showDraggableDialog(mContext, view);
    }

    public static AlertDialog createDialog(Context mContext, View view) {
        return showDraggableDialog(mContext, view);
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * 弹出加载中window
     */
    public static PopupWindow showLoading(Activity mActivity) {
        // Same as showProgress; the window is stored in loadingWindow.
        return showProgress(mActivity);
    }

    public static void hideSafeKeyboard(SafeKeyboardHelper mDynamicKeyboard) {
        dismissSafeKeyboard(mDynamicKeyboard);
    }

    /**
     * 隐藏键盘
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null)
            return;

        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        // Acts only when some view has focus, since its window token is what
        // hideSoftInputFromWindow needs.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) weakReference.get().getSystemService(Context.INPUT_METHOD_SERVICE);
            // ALWAYS_HIDDEN stays on the activity window, so the keyboard also stays hidden when
            // the window regains focus later.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void setRecyclerWidth(RecyclerView recyclerView, int width) {
        // The recycler must already have layout params. setLayoutParams triggers a new layout with
        // the given width in pixels.
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = width;
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * 打开收费说明页
     *
     * @param activity
     * @param targetClass 网页Activity
     */
    public static void startChargesPage(Activity activity, Class<?> targetClass) {
        Intent intent = new Intent(activity, targetClass);
        // Puts the page address, a title and a flag to show the phone entry as extras. targetClass
        // must read these keys, then the activity opens with the slide-in transition.
        intent.putExtra("url", "http://www.service.example/charges.html");
        intent.putExtra("top", "建账审核中");
        intent.putExtra("isShowPhone", true);
        ActivityNavigator.startIntentSlideIn(intent, activity);
    }

    public static void openChargesPage(Activity activity, Class<?> targetClass) {
        // Same as startChargesPage.
        startChargesPage(activity, targetClass);
    }

    public static PopupWindow showPayInfoPopup(Context context, final Activity mActivity) {
        // The root of pop_one_btn_post_3 must be an InterceptTouchConstrainLayout. The popup is
        // the right-swipe fading popup from showFadingPopup.
        InterceptTouchConstrainLayout view = (InterceptTouchConstrainLayout) inflateLayout(context, R.layout.pop_one_btn_post_3);
        PopupWindow popupWindow = showFadingPopup(mActivity, view);
        View title = view.findViewById(R.id.pop_obpost_back);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back title closes the popup. A right swipe also closes it through
                // showFadingPopup's listener.
                dismissPopupChecked(popupWindow);
            }
        });
        // The layout is given a reference to the window it is shown in.
        view.setPopWindow(popupWindow);

        View phone = view.findViewById(R.id.pop_obpost_phone);
        View price_450 = view.findViewById(R.id.price_450);
        TextView n450_t = view.findViewById(R.id.price_450_t);

        TextView n450_unit_t = view.findViewById(R.id.price_450_unit);

        View price_1300 = view.findViewById(R.id.price_1300);
        TextView n1300_t = view.findViewById(R.id.price_1300_t);

        TextView n1300_unit_t = view.findViewById(R.id.price_1300_unit);

        View price_2800 = view.findViewById(R.id.price_2800);
        TextView n2800_t = view.findViewById(R.id.price_2800_t);

        TextView n2800_unit_t = view.findViewById(R.id.price_2800_unit);

        TextView n2800_charge = view.findViewById(R.id.price_2800_charge);
        TextView n1300_charge = view.findViewById(R.id.price_1300_charge);
        TextView n450_charge = view.findViewById(R.id.price_450_charge);

        TextView sure = view.findViewById(R.id.pop_obpost_sure);
        TextView receive_account_copy = view.findViewById(R.id.pop_obpost_receive_account_copy);
        TextView bank = view.findViewById(R.id.pop_obpost_bank);
        TextView bank_account = view.findViewById(R.id.pop_obpost_bank_account);

        final Context mContext = context;

        receive_account_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle2 throttles repeated taps, so a quick double tap copies only once.
                if (!ClickThrottle2.isDelayElapsed())
                    return;
                // Copies the account text on screen to the clipboard and confirms with a toast.
                TextViewUtils.copyToClipboard(mContext, receive_account_copy.getText().toString());
                showShortToast(mContext, "收款账户已复制");
            }
        });

        bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle2.isDelayElapsed())
                    return;
                // Copies the bank name shown, with the same throttle as the account copy.
                TextViewUtils.copyToClipboard(mContext, bank.getText().toString());
                showShortToast(mContext, "开户行已复制");
            }
        });

        bank_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle2.isDelayElapsed())
                    return;
                // Same throttled copy for the bank account number. The toast is shown before the
                // copy.
                showShortToast(mContext, "银行账号已复制");
                TextViewUtils.copyToClipboard(mContext, bank_account.getText().toString());
            }
        });

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with a fixed service number filled in.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-000-000"));
                mContext.startActivity(intent);
            }
        });

        return popupWindow;
    }

    public static void showBubbleDelelte(View view, int offset, BubblePopupView.OnBubbleItemClickListener onBubbleItemClickListener) {

        BubblePopupView bubblePopupView = new BubblePopupView(view.getContext());

        // The bubble opens below the view, 80 units wide per item, with a single fixed delete
        // entry.
        bubblePopupView.setShowUpward(false);
        bubblePopupView.setItemWidth(80);

        List<String> descriptions = new ArrayList<>();
        descriptions.add("删除");

        int centerX = (view.getLeft() + view.getRight()) / 2;
        int[] position = new int[2];
        view.getLocationOnScreen(position);

        // Positioned at the view's top-left corner on screen, with the caller's offset passed
        // through.
        bubblePopupView.showBubble(view, offset, position[0], position[1], descriptions, onBubbleItemClickListener);
    }

    public static void showBubbleWithText(View view, String content, int offset, BubblePopupView.OnBubbleItemClickListener onBubbleItemClickListener) {

        BubblePopupView bubblePopupView = new BubblePopupView(view.getContext());

        bubblePopupView.setShowUpward(false);
        bubblePopupView.setItemWidth(80);

        List<String> descriptions = new ArrayList<>();
        descriptions.add(content);

        int centerX = (view.getLeft() + view.getRight()) / 2;
        int[] position = new int[2];
        view.getLocationOnScreen(position);

        // Same bubble with the caller's text. The y position is the view's bottom edge on screen
        // minus 20 px.
        bubblePopupView.showBubble(view, offset, position[0], position[1] + view.getHeight() - 20, descriptions, onBubbleItemClickListener);
    }

    public static void showBubbleList(View view, List<String> s, int offset, BubblePopupView.OnBubbleItemClickListener onBubbleItemClickListener) {

        BubblePopupView bubblePopupView = new BubblePopupView(view.getContext());

        bubblePopupView.setShowUpward(false);
        // List mode with a copy of the caller's entries, positioned at the view's top-left on
        // screen.
        bubblePopupView.setListMode(true);
        bubblePopupView.setItemWidth(80);

        List<String> descriptions = new ArrayList<>();
        descriptions.addAll(s);

        int centerX = (view.getLeft() + view.getRight()) / 2;
        int[] position = new int[2];
        view.getLocationOnScreen(position);

        bubblePopupView.showBubble(view, offset, position[0], position[1], descriptions, onBubbleItemClickListener);
    }

    public static void showProgressBar(View view, boolean isShow) {
        // A null view is only logged.
        if (view == null) {
            Log.d(logTag, "showProgressBar: null");
            return;
        }
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 可缩放的大图弹窗
     *
     * @param activity
     * @param url
     */
    public static void showImagePopup(Activity activity, String url) {
        View view = inflateLayout(activity, R.layout.pop_img);
        ZoomImageView imageView = view.findViewById(R.id.pop_img_view);
        // Glide loads the image asynchronously, tied to the activity's lifecycle, into the
        // zoomable view. The popup closes with a right swipe, and no reference is returned to the
        // caller.
        Glide.with(activity).load(url).into(imageView);
        showFadingPopup(activity, view);
    }

    /**
     * 选择月份的底部弹窗
     *
     * @param mContext
     * @param title    未使用
     * @param months
     * @param onItemClickListener
     * @return
     */
    public static AlertDialog showChooseMonthDialog(Context mContext, String title, List<String> months, ItemAdapter.OnItemClickListener onItemClickListener) {
        // Month picker bottom sheet. The cancel button closes whatever bottomSheetDialog holds
        // when it is tapped.
        View view = inflateLayout(mContext, R.layout.pop_chose_month);
        view.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog(getBottomSheetDialog());
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.pop_pay_way_recycler);
        // No layout manager is set here, so the recycler in pop_chose_month must declare one to
        // show items.
        ItemAdapter itemAdapter = new ItemAdapter(months, 94);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(onItemClickListener);
        // Kept in the shared bottomSheetDialog field, replacing any earlier sheet held there, so
        // the cancel button can close it.
        bottomSheetDialog = showDraggableDialog(mContext, view);
        return bottomSheetDialog;
    }

    // Members used by bills
    /**
     * The activity's current display orientation, Configuration.ORIENTATION_PORTRAIT or
     * ORIENTATION_LANDSCAPE.
     */
    public static int getDisplayMode(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }

}
