/*
 * Runs an in-app keyboard whose key views are built in code from the row tables. Binding a field
 * turns off its system keyboard, and binding the first field also registers one window-wide focus
 * listener. When focus enters a bound field, that field becomes current, its input type picks the
 * pad, and the keyboard shows. Showing posts a pass that scrolls the field clear of the keys and
 * records any non-scroll shift so hiding can undo it. Each key click goes through onKey, which
 * edits the current field and then tells the listener.
 */
package app.util.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全键盘：应用自己画的键盘，代替系统输入法给绑定的输入框打字。
 * <p>
 * The keyboard is inflated from the given layout into keyboardPlace (normally a LinearLayout at
 * the bottom of the screen), and its keys are built into the view with id keyboardViewId. It has
 * a number pad and a letter pad. Digits, letters and "." go into the focused bound EditText at its
 * cursor, {@link #KEYCODE_DELETE} deletes, and every key press, typing or not, is also passed to
 * the listener: {@link #KEYCODE_DONE} is the done key, which the screens use to close the
 * keyboard, {@link #KEYCODE_TO_LETTER} and {@link #KEYCODE_TO_NUMBER} switch pads.
 * <p>
 * A bound EditText no longer opens the system keyboard; focusing it shows this one, and the
 * scroll view (or, when it cannot scroll, the root view) moves so the field stays above the keys.
 */
public class SafeKeyboard {

    /**
     * Character keys send the char code of their label, e.g. "1" is 49 and "q" is 113, so they
     * never clash with these negatives or the two large switch codes.
     */
    public static final int KEYCODE_SHIFT = -1;
    public static final int KEYCODE_DELETE = -5;
    public static final int KEYCODE_DONE = -6;
    public static final int KEYCODE_TO_LETTER = 100861;
    public static final int KEYCODE_TO_NUMBER = 100862;

    /**
     * Scrolls within this time after the keyboard opened are the keyboard's own, not the user's.
     */
    public static final long OWN_SCROLL_WINDOW = 500L;

    /**
     * createKey turns "DEL", "DONE" and "ABC" into function keys; every other label is typed as
     * written.
     */
    public static final String[][] NUMBER_ROWS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {".", "0", "DEL"},
            {"ABC", "DONE"}};

    /**
     * "SHIFT" and "DEL" weigh 1.5 in keyParams, so the third row totals 1.5 + 7 + 1.5 = 10, the
     * same as the ten-key top row, and its letters get the top row's key width.
     */
    public static final String[][] LETTER_ROWS = {
            {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"},
            {"a", "s", "d", "f", "g", "h", "j", "k", "l"},
            {"SHIFT", "z", "x", "c", "v", "b", "n", "m", "DEL"},
            {"123", "DONE"}};

    /**
     * 按键回调。两个方法都有空实现，调用处覆写其中一个即可；每次按键两个都会被调用。
     */
    public interface KeyboardListener {
        /**
         * Both methods are called for every key, onKey first, with the same code, including DONE
         * and the pad switches.
         */
        default void onKey(int primaryCode) {
        }

        default void onKeyPressed(int primaryCode) {
        }
    }

    public Context context;
    public LinearLayout keyboardPlace;
    public View keyboardContainer;
    /**
     * Rows are added here. When keyboardViewId finds no ViewGroup, the inflated root is used
     * instead, and that root must then itself be a ViewGroup or the cast fails.
     */
    public ViewGroup keyView;
    public View rootView;
    /**
     * May be null; uncoverCurrentEditText then shifts rootView instead.
     */
    public View scrollView;
    public KeyboardListener listener;

    /**
     * Bound fields, without duplicates. The focus listener lives on the tree of the first one, and
     * release relies on that.
     */
    public List<EditText> editTexts = new ArrayList<>();
    /**
     * Receives typed text. It stays set after hiding, so a later showKeyboard reuses it.
     */
    public EditText currentEditText;

    /**
     * Chooses which row table is shown, and every change is followed by buildKeys. upperCase stays
     * as it is across pad switches.
     */
    public boolean letterMode;
    public boolean upperCase;

    /**
     * The non-scrolling view moved up to uncover the field, and by how much, so hiding can undo it.
     */
    public View shiftedView;
    /**
     * Adds up over repeated uncover passes and is undone with a single scroll when hiding.
     */
    public int shiftedBy;
    public long shownAt;

    public ViewTreeObserver.OnGlobalFocusChangeListener focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // When focus moves from a bound field to something that is not an EditText, such as a
            // button, neither branch matches and the keyboard stays as it is.
            if (newFocus instanceof EditText && editTexts.contains(newFocus)) {
                setCurrentEditText((EditText) newFocus);
                showKeyboard();
            } else if (oldFocus != null && editTexts.contains(oldFocus) && newFocus instanceof EditText) {
                // Focus went to a field typed with the system keyboard.
                hideKeyboard();
            }
        }
    };

    public SafeKeyboard(Context context, LinearLayout keyboardPlace, int layoutId, int keyboardViewId,
                        View rootView, View scrollView, KeyboardListener listener) {
        this.context = context;
        this.keyboardPlace = keyboardPlace;
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.listener = listener;

        // Inflated against keyboardPlace without attaching, so its layout params come from that
        // parent. It is then added by hand after clearing whatever keyboardPlace held.
        keyboardContainer = LayoutInflater.from(context).inflate(layoutId, keyboardPlace, false);
        View keys = keyboardContainer.findViewById(keyboardViewId);
        keyView = keys instanceof ViewGroup ? (ViewGroup) keys : (ViewGroup) keyboardContainer;
        keyboardPlace.removeAllViews();
        keyboardPlace.addView(keyboardContainer);
        // Hidden until a bound field gets focus. The keys start as the number pad because
        // letterMode starts false.
        keyboardPlace.setVisibility(View.GONE);
        buildKeys();
    }

    // ---------- binding ----------

    /**
     * 绑定输入框：不再弹系统键盘，获得焦点时弹出本键盘
     */
    public void bindEditText(EditText editText) {
        if (editText == null || editTexts.contains(editText)) {
            return;
        }
        editTexts.add(editText);
        // Focusing the field no longer raises the system keyboard; release turns this back on.
        editText.setShowSoftInputOnFocus(false);
        // A global focus listener sees every focus change in that window's tree, so one
        // registration covers later fields too.
        if (editTexts.size() == 1) {
            editText.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
        }
        // A field focused before binding gets no focus change event, so it is made current here,
        // but the keyboard is not shown.
        if (editText.hasFocus()) {
            setCurrentEditText(editText);
        }
    }

    public void attach(EditText editText) {
        bindEditText(editText);
    }

    public void attachEditText(EditText editText) {
        bindEditText(editText);
    }

    public void attachTo(EditText editText) {
        bindEditText(editText);
    }

    public void registerEditText(EditText editText) {
        bindEditText(editText);
    }

    public void putEditText(EditText editText) {
        bindEditText(editText);
    }

    /**
     * 指定接收输入的输入框；数字输入框用数字键盘，文字输入框用字母键盘
     */
    public void setCurrentEditText(EditText editText) {
        // Binding first keeps the current field in the bound list. A null field would fail at
        // getInputType below.
        bindEditText(editText);
        currentEditText = editText;
        // Only the class bits decide: TYPE_CLASS_TEXT with a password flag gives letters, while
        // TYPE_CLASS_NUMBER with a decimal flag, or TYPE_CLASS_PHONE, gives numbers.
        int inputClass = editText.getInputType() & InputType.TYPE_MASK_CLASS;
        boolean wantLetters = inputClass == InputType.TYPE_CLASS_TEXT;
        if (wantLetters != letterMode) {
            letterMode = wantLetters;
            buildKeys();
        }
    }

    // ---------- showing ----------

    public void showKeyboard() {
        if (currentEditText == null) {
            // With no current field, the bound field that has focus becomes current.
            for (int i = 0; i < editTexts.size(); i++) {
                if (editTexts.get(i).hasFocus()) {
                    setCurrentEditText(editTexts.get(i));
                }
            }
        }
        if (currentEditText != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Closes the system keyboard in case it was already open for this window.
                imm.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
            }
        }
        // Recorded before showing, so the keyboard's own scroll in the posted pass falls inside
        // OWN_SCROLL_WINDOW.
        shownAt = SystemClock.uptimeMillis();
        keyboardPlace.setVisibility(View.VISIBLE);
        // Posted so the measurement runs after keyboardPlace has been laid out as visible;
        // measuring now would still see its hidden position.
        keyboardPlace.post(new Runnable() {
            @Override
            public void run() {
                uncoverCurrentEditText();
            }
        });
    }

    public void hideKeyboard() {
        keyboardPlace.setVisibility(View.GONE);
        // Only the whole-view shift is undone; scrolling containers keep their scroll.
        if (shiftedView != null) {
            shiftedView.scrollBy(0, -shiftedBy);
            shiftedView = null;
            shiftedBy = 0;
        }
    }

    public void hide() {
        hideKeyboard();
    }

    public void dismiss() {
        hideKeyboard();
    }

    /**
     * 列表被用户滚动时收起键盘；键盘自己为露出输入框做的滚动不算
     */
    public void hideOnScroll() {
        // If shown at uptime 1000, a scroll at 1300 is 300 ms later and is ignored, while one at
        // 1600 is 600 ms later and hides the keyboard.
        if (isShowing() && SystemClock.uptimeMillis() - shownAt > OWN_SCROLL_WINDOW) {
            hideKeyboard();
        }
    }

    public boolean isShowing() {
        return keyboardPlace.getVisibility() == View.VISIBLE;
    }

    /**
     * 键盘是否显示
     *
     * @param hideIfShowing true 时顺便收起
     * @return 调用前是否显示
     */
    public boolean isShowing(boolean hideIfShowing) {
        // Returns the state from before hiding, so the caller learns whether there was anything to
        // close.
        boolean showing = isShowing();
        if (showing && hideIfShowing) {
            hideKeyboard();
        }
        return showing;
    }

    public boolean isVisible(boolean hideIfShowing) {
        return isShowing(hideIfShowing);
    }

    public boolean checkShowing(boolean hideIfShowing) {
        return isShowing(hideIfShowing);
    }

    public boolean isKeyboardShowing(boolean hideIfShowing) {
        return isShowing(hideIfShowing);
    }

    /**
     * 收起键盘并解除所有绑定，页面销毁时调用
     */
    public void release() {
        hideKeyboard();
        if (!editTexts.isEmpty()) {
            // Removed from the first field's tree, where bindEditText added it, so this must run
            // before the list is cleared.
            editTexts.get(0).getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
        }
        for (int i = 0; i < editTexts.size(); i++) {
            editTexts.get(i).setShowSoftInputOnFocus(true);
        }
        editTexts.clear();
        currentEditText = null;
        listener = null;
    }

    /**
     * Moves the field above the keys: a scrolling view scrolls, anything else is scrolled as a
     * whole unless it also holds the keyboard (moving it would move the keys too).
     */
    public void uncoverCurrentEditText() {
        if (currentEditText == null || !isShowing()) {
            return;
        }
        int[] fieldLocation = new int[2];
        currentEditText.getLocationOnScreen(fieldLocation);
        int[] keyboardLocation = new int[2];
        keyboardPlace.getLocationOnScreen(keyboardLocation);
        // Field bottom minus keyboard top. A field at 1500 px that is 100 px tall, over keys
        // starting at 1400 px, overlaps by 200 px; zero or less means the field is already clear.
        int overlap = fieldLocation[1] + currentEditText.getHeight() - keyboardLocation[1];
        if (overlap <= 0) {
            return;
        }
        // Scrolling containers move their content by the overlap, and nothing is recorded for
        // undo.
        if (scrollView instanceof ScrollView || scrollView instanceof NestedScrollView
                || scrollView instanceof RecyclerView || scrollView instanceof AbsListView) {
            // Lists move their rows with smoothScrollBy, here with a duration of 0.
            if (scrollView instanceof AbsListView) {
                ((AbsListView) scrollView).smoothScrollBy(overlap, 0);
            } else {
                scrollView.scrollBy(0, overlap);
            }
            return;
        }
        View target = scrollView != null ? scrollView : rootView;
        // A view that contains keyboardPlace is left alone, since moving it would carry the keys
        // up with the field.
        if (target != null && !isAncestor(target, keyboardPlace)) {
            target.scrollBy(0, overlap);
            shiftedView = target;
            shiftedBy += overlap;
        }
    }

    /**
     * Walks the view's parent chain to the top; the view also counts as its own ancestor.
     */
    public static boolean isAncestor(View ancestor, View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == ancestor) {
                return true;
            }
            parent = parent.getParent();
        }
        return ancestor == view;
    }

    // ---------- keys ----------

    public void onKey(int primaryCode, String text) {
        // SHIFT and the pad switches rebuild the keys because their labels or table change. DONE
        // matches no branch and has null text, so it only reaches the listener.
        if (primaryCode == KEYCODE_DELETE) {
            deleteText();
        } else if (primaryCode == KEYCODE_SHIFT) {
            upperCase = !upperCase;
            buildKeys();
        } else if (primaryCode == KEYCODE_TO_LETTER) {
            letterMode = true;
            buildKeys();
        } else if (primaryCode == KEYCODE_TO_NUMBER) {
            letterMode = false;
            buildKeys();
        } else if (text != null) {
            // Labels are lowercase, so Shift changes only letters; the code sent to the listener
            // is still the lowercase char.
            insertText(upperCase ? text.toUpperCase() : text);
        }
        // Read once into a local, so a release run from inside onKey does not stop onKeyPressed.
        KeyboardListener current = listener;
        if (current != null) {
            current.onKey(primaryCode);
            current.onKeyPressed(primaryCode);
        }
    }

    public void insertText(String text) {
        EditText editText = currentEditText;
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        // With no selection, both ends are -1 and clamp to 0, so the text goes in at the start. A
        // reversed selection is put in order by min and max.
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        // replace() runs the field's InputFilters, so max length and similar limits still hold.
        editable.replace(start, end, text);
    }

    public void deleteText() {
        EditText editText = currentEditText;
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        // Unlike insertion, a missing selection here means the end of the text.
        if (start < 0) {
            start = end = editable.length();
        }
        // A selected range is deleted whole. Otherwise the one char before the cursor goes, and at
        // position 0 nothing is deleted.
        if (start != end) {
            editable.delete(start, end);
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }

    public void buildKeys() {
        // All rows are rebuilt from scratch on each call, so the key views always reflect
        // letterMode and upperCase.
        keyView.removeAllViews();
        if (keyView instanceof LinearLayout) {
            ((LinearLayout) keyView).setOrientation(LinearLayout.VERTICAL);
        }
        keyView.setBackgroundColor(Color.parseColor("#D2D5DB"));
        String[][] rows = letterMode ? LETTER_ROWS : NUMBER_ROWS;
        // The 3 dp gap pads the keyboard and also margins every key, so neighbouring keys sit 6 dp
        // apart.
        int gap = dp(3);
        keyView.setPadding(gap, gap, gap, gap);
        for (String[] row : rows) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER);
            for (String label : row) {
                rowLayout.addView(createKey(label, gap), keyParams(label, gap));
            }
            // Rows are 50 dp high: the number pad's five rows plus padding give 5 x 50 + 2 x 3 =
            // 256 dp.
            keyView.addView(rowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        }
    }

    public LinearLayout.LayoutParams keyParams(String label, int gap) {
        float weight = 1f;
        // Applies only in letter mode; the number pad's DEL keeps a weight of 1.
        if (letterMode && ("SHIFT".equals(label) || "DEL".equals(label))) {
            weight = 1.5f;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
        params.setMargins(gap, gap, gap, gap);
        return params;
    }

    public TextView createKey(String label, int gap) {
        TextView key = new TextView(context);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        key.setTextColor(Color.parseColor("#262626"));
        final int code;
        final String text;
        boolean function = true;
        switch (label) {
            case "DEL":
                code = KEYCODE_DELETE;
                text = null;
                key.setText("删除");
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case "DONE":
                code = KEYCODE_DONE;
                text = null;
                key.setText("完成");
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                key.setTextColor(Color.WHITE);
                break;
            case "SHIFT":
                code = KEYCODE_SHIFT;
                text = null;
                key.setText(upperCase ? "小写" : "大写");
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case "ABC":
                code = KEYCODE_TO_LETTER;
                text = null;
                key.setText("ABC");
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case "123":
                code = KEYCODE_TO_NUMBER;
                text = null;
                key.setText("123");
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            default:
                // Uses the label's char code, e.g. "." is 46. It stays lowercase even when Shift
                // shows capitals.
                code = label.charAt(0);
                text = label;
                key.setText(upperCase ? label.toUpperCase() : label);
                function = false;
                break;
        }
        int normal = function ? Color.parseColor("#ADB3BC") : Color.WHITE;
        if (code == KEYCODE_DONE) {
            normal = Color.parseColor("#4C8AFC");
        }
        key.setBackground(keyBackground(normal, Color.parseColor("#C7CBD1")));
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(code, text);
            }
        });
        return key;
    }

    public StateListDrawable keyBackground(int normalColor, int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed state must be added first: the drawable uses the first matching entry, and
        // the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, roundRect(pressedColor));
        drawable.addState(new int[]{}, roundRect(normalColor));
        return drawable;
    }

    public GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(5));
        return drawable;
    }

    public int dp(float value) {
        // Truncates to whole pixels: at density 2.75, 3 dp is 8.25 and becomes 8 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
