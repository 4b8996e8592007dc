package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps only Chinese characters in the watched field (the name on the register screen): anything
 * else typed or pasted is taken out again, with the cursor put at the end.
 */
public class ChineseOnlyWatcher implements TextWatcher {
    public final EditText editText;

    public ChineseOnlyWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Only the basic CJK ideograph range is kept; letters, digits, spaces and punctuation go,
        // so "张3三" becomes "张三".
        String kept = text.replaceAll("[^\\u4e00-\\u9fa5]", "");
        if (!kept.equals(text)) {
            // setText calls this watcher again, with text that no longer changes.
            editText.setText(kept);
            // Once the text is replaced, the cursor is put after the last kept character.
            editText.setSelection(kept.length());
        }
    }
}
