/*
 * Hides an EditText's hint while it has focus. On gaining focus the hint text is stored as the
 * view's tag and replaced by an empty hint; on losing focus any non-null tag is put back as the
 * hint.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class HideHintEdittext extends EditText {

    public HideHintEdittext(Context context) {
        super(context);
    }

    public HideHintEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideHintEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HideHintEdittext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            if (getHint() != null) {
                setTag(getHint().toString());
                setHint("");

                //edittext定位到末尾
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 200 ms after focus and reads the text length at that moment; it is
                        // scheduled only when getHint() was non-null.
                        setSelection(HideHintEdittext.this.getText().length());
                    }
                }, 200);
            }
        } else if (getTag() != null) {
            setHint(getTag().toString());
        }
    }
}
