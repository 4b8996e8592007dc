/*
 * Gives other names to dialogs inherited from PopWindowUtils, and builds a loading dialog of its
 * own. The renamed methods pass their arguments through unchanged and return whatever dialog the
 * inherited method returns. The loading dialog is shown at once and handed back, so the caller
 * keeps it in order to dismiss it later.
 */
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

    public static AlertDialog showViewDialog(Context mContext, View view) {
        return showCenterDialogFixed(mContext, view);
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
        return showSureDialog(mContext, content, sure, listener);
    }

    /**
     * 居中的加载中dialog，点外部不关闭，返回键可关闭
     */
    public static AlertDialog showLoadingDialog(Activity mActivity) {
        // Returns null in this case, so callers must check the result before dismissing; a
        // finishing activity is not given a new dialog window.
        if (mActivity == null || mActivity.isFinishing())
            return null;
        AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(new SVProgressDefaultView(mActivity));
        dialog.show();
        // Styling comes after show(), once the dialog has installed its content, so these are the
        // last settings applied to the window.
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background and a wrapped size leave only the progress view visible,
            // without the default dialog frame and width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
