/*
 * An edit text that places a mention at the start of its content and removes it as a unit. The
 * insert methods build the mention string and cover it, through applySpans, with a marker span
 * carrying its text, a colour span and a click span. They then reset the text and put the cursor
 * after the mention. onTextChanged watches single-character deletions: when one lands at the end
 * of a marker span, the rest of the mention is deleted and the listener is told.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.mzcfo.mz.R;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

public class ContentEditText  extends AppCompatEditText {
    /**
     * Notified after onTextChanged has removed a whole mention.
     */
    public OnDeleteAiteListener deleteAiteListener;
    public String logTag="abc_ContentEditText";

    public void setDeleteAiteListener(OnDeleteAiteListener deleteAiteListener) {
        this.deleteAiteListener = deleteAiteListener;
    }

    public interface  OnDeleteAiteListener{
        void onDeleteAite();
    }
    public ContentEditText(Context context) {
        super(context);
    }

    public ContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Prepends prefix, name and a trailing space to the existing text; a null or empty prefix
     * gives just the name and the space. The spans cover exactly that prepended string, and the
     * cursor goes right after it. For example, prefix "@" and name "Ann" give a span from 0 to 5.
     */
    public void insertAite(String prefix,String name)  {
        StringBuilder nameSpan = new  StringBuilder();
        nameSpan.delete( 0,nameSpan.length());
        if (!TextUtils.isEmpty(prefix)) {
            nameSpan.append(prefix);
            nameSpan.append(name);
            nameSpan.append(" ");
        }
        else{
            nameSpan.append(name);
            nameSpan.append(" ");
        }
        // Inserting into the Editable first and then copying it into a SpannableString keeps the
        // spans already in the text, because SpannableString copies the spans of a Spanned source.
        getText().insert(0,nameSpan.toString());
        SpannableString spannableString = new SpannableString(getText());
        int nameEnd = nameSpan.toString().length();
        applySpans(spannableString, new AiteRange(0, nameEnd, nameSpan.toString()));
        setText(spannableString);
        setSelection(nameEnd);
        nameSpan.setLength(0);
    }

    /**
     * Replaces the whole text with prefix, name, a space and content, unlike insertAite, which
     * keeps the existing text, and puts the cursor at the end. The spans run from 0 to the name
     * length plus one and carry the name alone as mention text. For example, with no prefix and
     * name "Ann", they cover "Ann ".
     */
    public void insertAiteWithContent(String prefix,String name,String content) {
        StringBuilder nameSpan = new  StringBuilder();
        nameSpan.delete( 0,nameSpan.length());
        if (!TextUtils.isEmpty(prefix)) {
            nameSpan.append(prefix);
            nameSpan.append(name);
            nameSpan.append(" ");
        }
        else{
            nameSpan.append(name);
            nameSpan.append(" ");
        }

         nameSpan.append(content);

        SpannableString spannableString = new SpannableString(nameSpan);
        int nameEnd = nameSpan.toString().length();
        applySpans(spannableString, new AiteRange(0, name.length()+1, name));
        setText(spannableString);
        setSelection(nameEnd);
        nameSpan.setLength(0);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        Log.d(logTag, "onTextChanged: "+start+","+lengthBefore+","+lengthAfter);
        // Only a one-character deletion is handled; typing, pasting and multi-character deletions
        // are ignored.
        if(lengthBefore==1 &&lengthAfter==0){
        Editable editable = getText();
        AiteSpan[] aiteSpansLast = editable.getSpans(0, getText().length(), AiteSpan.class);
        for(AiteSpan span:aiteSpansLast){
            Log.d(logTag, "publishContentTextSpan: "+getText().getSpanEnd(span));
            Log.d(logTag, "onTextChanged: |"+span.getMentionText()+ '|');
            // Deleting the last character of a mention shrinks its span so that the span end
            // equals start. For example, removing the trailing space of a 0-to-5 span leaves it at
            // 0 to 4, with start 4. No action is taken while the whole text still ends with the
            // mention text.
            if(getText().getSpanEnd(span) == start
                    && !text.toString().endsWith(span.getMentionText())){
                // Removes the rest of the mention so that no partial name remains. The return
                // stops the loop after the first match, because the text has just changed.
                getText().delete(getText().getSpanStart(span), getText().getSpanEnd(span));
                deleteAiteListener.onDeleteAite();
                return;
            }
        }
        }
    }

        /**
         * 艾特消息的Span
         */
        public class AiteSpan extends MetricAffectingSpan {
            /**
             * Holds the text the span was built with, which onTextChanged compares against the
             * content.
             */
            public String mentionText;
            public long serial;
            public AiteSpan(String mentionText) {
                this.mentionText=mentionText;
            }

            public String getMentionText() {
                return mentionText;
            }

            /**
             * Both update methods are empty, so this span changes neither metrics nor drawing and
             * serves only to locate mentions.
             */
            @Override
            public void updateMeasureState(TextPaint p) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {

            }
        }

        /**
         * 艾特消息的点击事件
         */
        public class AiteClickSpan  extends ClickableSpan {
            public Context context;
            public AiteClickSpan(android.content.Context context) {
                this.context=context;
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the underline a ClickableSpan would otherwise draw; clicking the mention
                // does nothing.
                ds.setUnderlineText(false);
            }

            @Override
             public void onClick(View widget) {
            }
        }
        /**
         * 设置发布内容的艾特消息颜色
         */
         public class PublishContentTextColorSpan extends ForegroundColorSpan {

            public PublishContentTextColorSpan(@ColorInt int color) {
                super(color);
            }
        }
    /**
     * 应用Span样式
     */
    private void applySpans(Spannable spannable,  AiteRange range) {
        AiteSpan aiteSpan = new AiteSpan(range.text);
        PublishContentTextColorSpan foregroundColorSpan = new PublishContentTextColorSpan(ContextCompat.getColor(this.getContext(), R.color.black_262626));
        AiteClickSpan aiteClickSpan = new AiteClickSpan(this.getContext());
        // SPAN_EXCLUSIVE_EXCLUSIVE means text typed right before or after a mention does not join
        // its spans.
        spannable.setSpan(aiteSpan, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(foregroundColorSpan, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(aiteClickSpan, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 艾特消息注释类
     */
    public class AiteRange {
        /**
         * start is inclusive and end is exclusive, as passed to setSpan.
         */
        public int start;
        public int end;
        public String text;

        public AiteRange(int start, int end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }
}
