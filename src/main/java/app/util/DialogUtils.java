package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.view.SVProgressDefaultView;

import app.ui.adapter.ItemAdapter;

import java.util.List;

/**
 * dialog和popupwindow工具类，PopWindowUtils 的全部方法都可经由本类调用；
 * 这里只有 PopWindowUtils 里没有的那些名字，大多是其中已有弹窗的另一叫法
 */
public class DialogUtils extends PopWindowUtils {

    public static void showToast(Context mContext, String text) {
        showShortToast(mContext, text);
    }

    public static void showRequestFailed(Context mContext) {
        showShortToast(mContext, "请求失败，请稍后再试");
    }

    public static View inflate(Context mContext, int layout) {
        return inflateLayout(mContext, layout);
    }

    public static View inflateView(Context mContext, int layout) {
        return inflateLayout(mContext, layout);
    }

    public static View inflateDialogLayout(Context mContext, int layout) {
        return inflateLayout(mContext, layout);
    }

    public static boolean dismissPopup(PopupWindow popupWindow) {
        return dismissPopupChecked(popupWindow);
    }

    public static boolean dismissPopupWindow(PopupWindow popupWindow) {
        return dismissPopupChecked(popupWindow);
    }

    public static void setProgressVisible(View view, boolean isShow) {
        showProgressBar(view, isShow);
    }

    /**
     * 键盘弹出时压缩页面，而不是把页面顶上去
     */
    public static void setAdjustResize(Activity activity) {
        if (activity == null)
            return;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 全屏可下拉关闭的dialog，带弹出动画
     */
    public static AlertDialog showAnimatedDraggableDialog(Context mContext, View view) {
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

    public static AlertDialog showViewDialog(Context mContext, View view) {
        return showCenterDialogFixed(mContext, view);
    }

    public static AlertDialog showSizedDialog(Context mContext, View view, int widthRes, int heightRes) {
        return showCenterDialogSized(mContext, view, widthRes, heightRes);
    }

    /**
     * 全屏遮罩window，内容自带半透明背景
     */
    public static PopupWindow showDimmedDialog(Activity mActivity, View view) {
        return showFadingPopup(mActivity, view);
    }

    public static PopupWindow showPopupWindow(Activity mActivity, View view) {
        return showFadingPopup(mActivity, view);
    }

    public static AlertDialog showMonthPicker(Context mContext, String title, List<String> months, ItemAdapter.OnItemClickListener onItemClickListener) {
        return showChooseMonthDialog(mContext, title, months, onItemClickListener);
    }

    /**
     * 确认框：确定执行 listener，取消关闭
     */
    public static AlertDialog showConfirmDialog(Context mContext, String content, View.OnClickListener listener) {
        return showSureDialog(mContext, content, listener);
    }

    /**
     * 确认框，确定按钮文字为 sure
     */
    public static AlertDialog showConfirmDialog(Context mContext, String content, String sure, View.OnClickListener listener) {
        AlertDialog dialog = showSureDialog(mContext, content, listener);
        TextView sureText = (TextView) dialog.findViewById(R.id.sure_dialog_sure);
        if (sureText != null) {
            sureText.setText(sure);
        }
        return dialog;
    }

    /**
     * 居中的加载中dialog，点外部不关闭，返回键可关闭
     */
    public static AlertDialog showLoadingDialog(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing())
            return null;
        AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(new SVProgressDefaultView(mActivity));
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
