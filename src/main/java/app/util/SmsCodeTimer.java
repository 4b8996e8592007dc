/*
 * Drives a countdown on a TextView acting as a get-code button: each tick disables it and shows
 * remaining seconds in gray, and finishing restores the label, clickability and blue color.
 */
package app.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SmsCodeTimer extends CountDownTimer {

    public TextView button;

    public SmsCodeTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setText("获取验证码");
        button.setClickable(true);
        button.setTextColor(Color.parseColor("#4C8AFC"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division truncates, e.g. 59999 ms shows as 59.
        button.setText(millisUntilFinished / 1000+"秒后");
        button.setTextColor(Color.parseColor("#999999"));
        // Rebuilds the text as a SpannableString so the first characters can carry their own color
        // span.
        SpannableString spannableString = new SpannableString(button.getText().toString());
        ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.GRAY);
        // The span covers the first two characters: the digits for a two-digit count, or a digit
        // plus the next character for single digits.
        spannableString.setSpan(graySpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        button.setText(spannableString);

    }

}
