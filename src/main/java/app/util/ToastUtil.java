/*
 * Shows short, centered toasts with the application context. One static Toast is reused, so each
 * new message replaces the text of the last one instead of queueing. Nothing is shown while the
 * context is null.
 */
package app.util;

import android.view.Gravity;
import android.widget.Toast;

import com.zenvevia.jizhang.jizhang.MyApplication;

public class ToastUtil {
    public static Toast toast;
    public static void showToast(String text){
        if (MyApplication.getAppContext()!=null){
            if (null == toast) {
                toast = Toast.makeText(MyApplication.getAppContext(),text, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
            } else {
                toast.setText(text);
            }
            toast.show();
        }

    }

}
