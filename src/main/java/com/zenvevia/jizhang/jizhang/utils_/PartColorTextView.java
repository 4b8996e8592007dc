/*
 * Shows text in which chosen substrings take their own color while the rest uses textColor. Each
 * key is wrapped in an HTML font tag: the key color, masked to its RGB bits, goes where ⊙ stands
 * in colorTemplate and the key fills %1$s. The whole string is then parsed with Html.fromHtml, so
 * any markup in the source text or the keys is read as HTML too.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.regex.PatternSyntaxException;

public class PartColorTextView extends TextView {
    /**
     * Must be the same character that appears in colorTemplate, or the color is never inserted.
     */
    public final String colorPlaceholder="⊙";
    public final String colorTemplate="<font color=\"⊙\">%1$s</font>";



    public PartColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PartColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PartColorTextView(Context context) {
        super(context);
    }

    public void setHighlightText(String sourceText, String keyText, int textColor, int keyTextColor){
        // Example: keyTextColor 0xFFFF0000 masks to 0xFF0000 and formats as "#FF0000"; alpha is
        // dropped.
        String currentColorTemplate = colorTemplate.replace(colorPlaceholder, 
                String.format("#%06X", 0xFFFFFF & keyTextColor));
        // String.replace changes every occurrence of keyText, not only the first.
        String newKeyText = String.format(currentColorTemplate, keyText);
        Spanned spanned;

        try {
            // keyText is matched as plain text, so characters like "." or "$" stand for themselves.
            spanned = Html.fromHtml(sourceText.replace(keyText, newKeyText));
            setTextColor(textColor);
            setText(spanned);
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }
    }

    // 循环前面的setHighlightText方法，传入多段文字符串available和多种颜色
    public void setMultiColorText(String sourceText, HashMap<String, Integer> keyTextsHashMap, int textColor){
        String currentText=null;
        // HashMap order is unspecified, and later keys are also matched inside tags added by
        // earlier keys, so overlapping keys or keys such as "font" can give results that depend on
        // order.
        for (String key:keyTextsHashMap.keySet()) {
            // A null color value fails when it is unboxed for the mask.
            String currentColorTemplate = colorTemplate.replace(colorPlaceholder,
                    String.format("#%06X", 0xFFFFFF & keyTextsHashMap.get(key)));		//只保留颜色的RGB部分
            String newKeyText = String.format(currentColorTemplate, key);
            try {
                if(currentText==null)
                    currentText=sourceText.replace(key, newKeyText);
                else
                    currentText=currentText.replace(key, newKeyText);
            } catch (PatternSyntaxException e) {
                e.printStackTrace();
            }
        }
        // If the map is empty, currentText stays null here and the source text is shown.
        Spanned spanned = Html.fromHtml(currentText == null ? sourceText : currentText);
        setTextColor(textColor);
        setText(spanned);
    }

    // 循环前面的setHighlightText方法，传入多段文字符串available和多种颜色，替换换行符
    public void setMultiColorTextReplacingNewlines(String sourceText, HashMap<String, Integer> keyTextsHashMap, int textColor) {
        String currentText = null;
        for (String key : keyTextsHashMap.keySet()) {
            String currentColorTemplate = colorTemplate.replace(colorPlaceholder,
                    String.format("#%06X", 0xFFFFFF & keyTextsHashMap.get(key)));        //只保留颜色的RGB部分
            String newKeyText = String.format(currentColorTemplate, key);
            try {
                if (currentText == null)
                    currentText = sourceText.replace(key, newKeyText);
                else
                    currentText = currentText.replace(key, newKeyText);
            } catch (PatternSyntaxException e) {
                e.printStackTrace();
            }
        }

        // 替换换行符
        currentText = (currentText == null ? sourceText : currentText).replace("\\n", "\n");

        Spanned spanned = Html.fromHtml(currentText);
        setTextColor(textColor);
        setText(spanned);
    }

}
