/*
 * Keeps an EditText's text grouped with a separator, by default in groups of 3, 4 and 4 split by
 * spaces, e.g. "123 4567 8901". afterTextChanged rebuilds the text through formatWithSeparators,
 * trims it to maxLength, writes it back and moves the cursor by the number of separators gained or
 * lost before it. updateMaxLength derives maxLength from groupSizes and installs or replaces a
 * LengthFilter on the view. setGroupSizes and setSeparator write the text back without separators
 * so that it is regrouped. The constructor does not add the watcher to the view; formatting only
 * runs once it is registered as a text watcher.
 */
package app.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

public class SpacingTextWatcher implements TextWatcher {

    /**
     * Holds the last formatted text; afterTextChanged compares the editable with it, so the
     * setText that it triggers itself, whose text is equal, is not formatted again and the calls
     * do not loop.
     */
    public StringBuffer formattedText = new StringBuffer();

    public EditText editText;
    public InputFilter.LengthFilter lengthFilter;
    public char separator = ' ';
    /**
     * The default sizes give a maxLength of 3 + 4 + 4 plus 2 separators = 13.
     */
    public int[] groupSizes = {3,4,4};
    public int maxLength;
    public boolean selfChange;

    public SpacingTextWatcher(@NonNull EditText view) {
        this.editText = view;
        updateMaxLength();
        // On a delete key-down, a trailing space is cut from the text directly. The check is for a
        // space character, whatever separator is set to. Returning false still lets the view
        // handle the key itself.
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            selfChange=true;
                            String once = view.getText().toString();
                            if (!once.isEmpty()) {
                                String shequ = once.substring(once.length() - 1, once.length());
                                if (shequ.equals(" ")) {
                                    view.setText(once.substring(0, once.length() - 1));
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 更新最大输入长度
     */
    private void updateMaxLength() {
        // One separator sits between each pair of groups, so the count starts at the number of
        // groups minus one, e.g. {3,4,4} gives 2 + 11 = 13.
        maxLength = groupSizes.length - 1;
        for (int size : groupSizes){
            maxLength += size;
        }

        InputFilter[] filters = editText.getFilters();
        // If a filter from an earlier call is still among the view's filters, it is swapped in
        // place for one with the new limit; otherwise a new one is appended.
        if (filters.length > 0 && lengthFilter != null) {
            for (int i = 0; i < filters.length; i++) {
                InputFilter filter = filters[i];
                if (lengthFilter == filter) {
                    lengthFilter = new InputFilter.LengthFilter(maxLength);
                    filters[i] = lengthFilter;
                    return;
                }
            }
        }
        addLengthFilter(filters);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skips the work when the text already equals the last formatted result, which is the case
        // on the call caused by setText below.
        if (!TextUtils.equals(s, formattedText)) {
            formattedText.delete(0, formattedText.length());
            formattedText.append(formatWithSeparators(s, groupSizes, separator));

            // Cuts anything past maxLength, e.g. the 13 digits "1234567890123" written back by
            // setGroupSizes format to "123 4567 890123", 15 characters, and are cut to "123 4567
            // 8901".
            if (formattedText.length() > maxLength) {
                formattedText.delete(maxLength, formattedText.length());
            }

            // 计算分隔符偏移量以设置新的输入位置
            int selectionStart = editText.getSelectionStart();
            int delta = countSeparatorOffset(s, formattedText, selectionStart);

            editText.setText(formattedText);
            // Clamped because the cursor plus the offset can fall outside the trimmed text.
            int newIndex = selectionStart + delta;
            if (newIndex < 0) {
                newIndex = 0;
            } else if (newIndex > formattedText.length()) {
                newIndex = formattedText.length();
            }
            editText.setSelection(newIndex);
        }
    }

    /**
     * 设置分组大小，默认 3，4，4
     *
     * @param groupSizes
     */
    public void setGroupSizes(@NonNull int[] groupSizes) {
        this.groupSizes = groupSizes;
        updateMaxLength();

        // Writing back the text without separators fires afterTextChanged, which regroups it by
        // the new sizes; the cursor then goes to the end.
        String textStripSeparator = stripSeparator(editText, separator);
        if (!TextUtils.isEmpty(textStripSeparator)) {
            editText.setText(textStripSeparator);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 设置分隔符，默认 空格
     *
     * @param separator
     */
    public void setSeparator(char separator) {
        // The old separator is stripped before the field changes, because afterTextChanged only
        // recognises the current one; the plain text written back is then regrouped with the new
        // separator.
        String textStripSeparator = stripSeparator(editText, this.separator);
        this.separator = separator;

        if (!TextUtils.isEmpty(textStripSeparator)) {
            editText.setText(textStripSeparator);
            editText.setSelection(editText.getText().length());
        }
    }

    public char getSeparator() {
        return separator;
    }

    /**
     * add max input length
     *
     * @param filters
     */
    private void addLengthFilter(InputFilter[] filters) {
        if (filters == null) {
            filters = new InputFilter[]{};
        }
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        lengthFilter = new InputFilter.LengthFilter(maxLength);
        newFilters[newFilters.length - 1] = lengthFilter;
        editText.setFilters(newFilters);
    }

    /**
     * Compares the old and new text character by character up to the cursor. Each position that
     * became a separator adds one, and each position that stopped being one subtracts one. E.g.
     * old "1234" with the cursor at 4 and new "123 4": position 3 changes from '4' to a separator,
     * the offset is 1, and the cursor moves to 5.
     */
    private int countSeparatorOffset(@NonNull CharSequence oldText, @NonNull CharSequence newText, int position) {
        int offset = 0;
        int min = Math.min(oldText.length(), newText.length());
        min = Math.min(min, position);
        for (int i = 0; i < min; i++) {
            char oldChar = oldText.charAt(i);
            char newChar = newText.charAt(i);
            if (oldChar == separator && newChar != separator) {
                offset--;
            } else if (oldChar != separator && newChar == separator) {
                offset++;
            }
        }
        return offset;
    }

    /**
     * 根据 分组信息格式化
     *
     * @param s
     * @param groupSizes
     * @param separator
     * @return
     */
    public static String formatWithSeparators(Editable s, int[] groupSizes, char separator) {
        StringBuffer formatted = new StringBuffer();

        int length = s.length();
        for (int i = 0; i < length; i++) {
            char ch = s.charAt(i);
            if (ch != separator) {
                formatted.append(ch);
            }

            // Appends a separator when the formatted length reaches a group boundary, unless the
            // formatted text is then exactly as long as the input. So "123" stays "123" with no
            // trailing separator, while "1234" becomes "123 4".
            if (length != formatted.length() && isSeparatorPosition(groupSizes, formatted.length())) {
                formatted.append(separator);
            }
        }

        return formatted.toString();
    }

    /**
     * 是否是需要插入空格的位置
     *
     * @param groupSizes
     * @param index
     * @return
     */
    public static boolean isSeparatorPosition(int[] groupSizes, int index) {
        if (groupSizes == null) {
            return false;
        }

        int tempLength = 0;
        for (int i = 0, length = groupSizes.length; i < length; i++) {
            tempLength += groupSizes[i];
            // The boundary after group i lies at the sum of the first i + 1 sizes plus the i
            // separators before it; for {3,4,4} these indices are 3, 8 and 13.
            if (index == tempLength + i) {
                return true;
            }
        }
        return false;
    }

    public static String stripSeparator(EditText editText, char separator) {
        if (editText == null) {
            return null;
        }

        Editable text = editText.getText();
        if (text == null) {
            return null;
        }

        return text.toString().replace(String.valueOf(separator), "");
    }
}
