/*
 * A thin subclass of SafeKeyboard that only narrows the listener type to KeyListener and passes
 * every constructor argument on unchanged.
 */
package app.util.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 安全键盘，按键回调用 {@link KeyListener}。键盘本身见 {@link SafeKeyboard}。
 */
public class SafeKeyboardHelper extends SafeKeyboard {

    /**
     * 按键回调。onKey 与 onKeyPressed 都有空实现，覆写其中一个即可。
     */
    public interface KeyListener extends SafeKeyboard.KeyboardListener {
    }

    public SafeKeyboardHelper(Context context, LinearLayout keyboardPlace, int layoutId, int keyboardViewId,
                              View rootView, View scrollView, KeyListener listener) {
        // The KeyListener is handed up as a plain KeyboardListener, because KeyListener adds no
        // methods of its own.
        super(context, keyboardPlace, layoutId, keyboardViewId, rootView, scrollView, listener);
    }
}
