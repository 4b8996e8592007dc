/*
 * Static helpers that fill TextViews and EditTexts, read and write the clipboard, parse and format
 * numeric strings, check form fields and build colored spans. Most view setters skip empty or zero
 * input and then leave the view's existing text in place, and many apply a fixed text color,
 * either #262626 or #999999. The numeric helpers parse with Double.parseDouble or BigDecimal, so
 * non-numeric text throws NumberFormatException instead of being skipped. loadImageFile is the
 * only method that runs off the calling thread, and it reports through ImageFileCallback;
 * highlightKeyword is an instance method, so callers need a TextViewUtils object.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import app.media.util.BitmapUtils;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class TextViewUtils {

    /**
     * Log tag for the clipboard read and the empty-content messages below.
     */
    public static String TAG = "jyl_textviewUilts";

    /**
     * Returns the first clip item's text, or "" when the clipboard is empty or that item carries
     * no text, such as a URI-only clip; the text that was read is logged under TAG.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence text = clipData.getItemAt(0).getText();
            if (text != null) {
                String str = text.toString();
                Log.d(TAG, "getFromClipboard text=" + str);
                return str;
            }
            return "";
        }
        return "";
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is null, and setting the clip replaces the whole primary clip.
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Unlike getClipboardText, returns null rather than "", and also treats empty text as missing.
     */
    public static String getClipboardTextOrNull(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0) != null) {
            if (!TextUtils.isEmpty(clipData.getItemAt(0).getText())) {
                return clipData.getItemAt(0).getText().toString();
            }
            return null;
        }
        return null;
    }

    /**
     * The label comes from AccountDict.salaryStatusName, wrapped in parentheses; statuses 1 to 4
     * each get their own color, and any other value keeps the view's current color.
     */
    public static void setStatusText(TextView tv, int status) {
        tv.setText("(" + AccountDict.salaryStatusName(status) + ")");
        if (status == 1) {
            tv.setTextColor(Color.parseColor("#70C050"));
        } else if (status == 2) {
            tv.setTextColor(Color.parseColor("#F58E21"));
        } else if (status == 3) {
            tv.setTextColor(Color.parseColor("#E74B47"));
        } else if (status == 4) {
            tv.setTextColor(Color.parseColor("#9DA5B2"));
        }
    }

    /**
     * amount also goes through salaryStatusName, so the view shows whatever name that returns, not
     * the number itself.
     */
    public static void setAmountText(TextView tv, int amount) {
        tv.setText("" + AccountDict.salaryStatusName(amount));
    }

    /**
     * Exactly 0.0 leaves the view as it is; other values show Java's double text, so 12.5 shows
     * "12.5" and 3 shows "3.0".
     */
    public static void setTextNumber(TextView tv, double number) {
        if (number == 0.0d) {
            return;
        }
        tv.setText("" + number);
        tv.setTextColor(Color.parseColor("#262626"));
    }

    public static void setEditTextNumber(EditText et, double number) {
        if (number == 0.0d) {
            return;
        }
        et.setText("" + number);
        et.setTextColor(Color.parseColor("#262626"));
    }

    public static void setEditTextDark(EditText et, String text) {
        // Concatenating with "" turns a null text into the characters "null".
        et.setText("" + text);
        et.setTextColor(Color.parseColor("#262626"));
    }

    /**
     * A lone "." is skipped because parseDouble would reject it; any value equal to zero, such as
     * "0.00", clears the field, and other non-numeric text throws.
     */
    public static void setEditTextNonZero(EditText et, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (text.equals(".")) {
            return;
        }
        if (Double.parseDouble(text) == 0.0d) {
            et.setText("");
        } else {
            et.setText(text);
        }
        et.setTextColor(Color.parseColor("#262626"));
    }

    public static void setColoredText(TextView tv, String text, String color) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tv.setText(text);
        tv.setTextColor(Color.parseColor(color));
    }

    public static void setEditTextValue(EditText et, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        et.setText(text);
        et.setTextColor(Color.parseColor("#262626"));
    }

    public static void setTextDark(TextView tv, String text) {
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#262626"));
    }

    /**
     * Empty text and the literal string "null" both display as "0".
     */
    public static void setTextOrZero(TextView tv, String text) {
        if (TextUtils.isEmpty(text) || text.equals("null")) {
            tv.setText("0");
        } else {
            tv.setText(text);
        }
        tv.setTextColor(Color.parseColor("#262626"));
    }

    public static void setReceiptCount(TextView tv, int count) {
        // count sits between the two fixed literals, so a count of 3 puts "3" between them.
        tv.setText("" + "票据" + count + "张");
    }

    public static void setIntText(TextView tv, int number) {
        if (number == 0) {
            return;
        }
        tv.setText("" + number);
        tv.setTextColor(Color.parseColor("#262626"));
    }

    public static boolean isChineseChar(char ch) {
        return isChineseBlock(ch);
    }

    /**
     * Accepts CJK ideographs plus general punctuation, CJK symbols and full- or half-width forms,
     * so a fullwidth comma or an em dash passes while ASCII letters and digits do not.
     */
    public static boolean isChineseBlock(char ch) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * Keeps only characters in U+4E00 to U+9FA5, so "ab中c文1" becomes "中文"; unlike isChineseBlock,
     * punctuation is removed too.
     */
    public static String extractChinese(String source, String input) {
        String chinesePattern = "[^\\u4e00-\\u9fa5]";
        return input.replaceAll(chinesePattern, "");
    }

    /**
     * Rounds to two places in the default locale, so 3 gives "3.00" and the decimal separator
     * follows that locale.
     */
    public static String formatTwoDecimals(double number) {
        return String.format("%.2f", number);
    }

    public static long formatAsLong(double number) {
        // The pattern keeps no decimals, so 12.5 is rounded half-even to "12" before parsing.
        return Long.parseLong(new DecimalFormat("0").format(number));
    }

    /**
     * Any value equal to zero, such as "0.000", gives "0"; otherwise trailing zeros are stripped
     * and toPlainString avoids exponent form, so "12.500" gives "12.5" and "100.00" gives "100".
     */
    public static String formatDecimal(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        BigDecimal decimal = new BigDecimal(text);
        if (decimal.doubleValue() == 0.0d) {
            return "0";
        }
        return new BigDecimal(text).stripTrailingZeros().toPlainString();
    }

    public static String defaultZero(String text) {
        if (TextUtils.isEmpty(text)) {
            return "0";
        }
        return text;
    }

    public static String defaultZeroIfDash(String text) {
        if (TextUtils.isEmpty(text) || text.equals("-")) {
            return "0";
        }
        return text;
    }

    /**
     * Empty text and the one fixed literal both count as 0; any other non-numeric text throws
     * NumberFormatException.
     */
    public static double parseAmount(String text) {
        return Double.parseDouble(TextUtils.isEmpty(text) || text.equals("自动计算") ? "0" : text);
    }

    /**
     * Maps the one fixed literal to "" and returns everything else unchanged; a null value throws
     * NullPointerException.
     */
    public static String emptyIfDefault(String value) {
        return value.equals("请选择") ? "" : value;
    }

    /**
     * Parses as a double and then truncates toward zero, so "3.9" gives 3 and "-2" gives 0; values
     * beyond the int range saturate at Integer.MAX_VALUE.
     */
    public static int parseNonNegativeInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int parsed = (int) Double.parseDouble(text);
        if (parsed < 0) {
            return 0;
        }
        return (int) Double.parseDouble(text);
    }

    /**
     * Both zero checks skip a zero value, so "0", "-0" and "0.0" all leave the field unchanged,
     * while non-numeric text throws NumberFormatException.
     */
    public static void setEditTextIfNonZero(EditText et, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (!value.contains("-") && !value.contains(".")) {
            if (Double.parseDouble(value) == 0.0d) {
                return;
            }
        }
        if (Double.parseDouble(value) == 0.0d) {
            return;
        }
        et.setText(value);
        et.setTextColor(Color.parseColor("#262626"));
    }

    /**
     * TextView counterpart of setEditTextIfNonZero, with the same skipping and the same exception
     * on non-numeric text.
     */
    public static void setTextIfNonZero(TextView tv, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (!value.contains("-") && !value.contains(".")) {
            if (Double.parseDouble(value) == 0.0d) {
                return;
            }
        }
        if (Double.parseDouble(value) == 0.0d) {
            return;
        }
        tv.setText(value);
        tv.setTextColor(Color.parseColor("#262626"));
    }

    /**
     * Strings of at most two characters come back whole, and longer ones return their last two, so
     * "abcd" gives "cd"; the count is in chars, so a surrogate pair counts as two.
     */
    public static String getLastTwoChars(String text) {
        if (TextUtils.isEmpty(text)) {
            Log.d(TAG, "username is null");
            return "";
        }
        if (text.length() <= 2) {
            return text;
        }
        return text.charAt(text.length() - 2) + String.valueOf(text.charAt(text.length() - 1));
    }

    public static void setTextIfNotEmpty(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tv.setText(text);
    }

    /**
     * When PhoneNumberCheck.shouldMask says yes, only the last two characters remain, behind one
     * "*", so "12345" gives "*45"; the substring needs at least two characters.
     */
    public static String maskLastTwo(String text) {
        if (PhoneNumberCheck.shouldMask(text)) {
            return "*" + text.substring(text.length() - 2, text.length());
        }
        return text;
    }

    /**
     * Empty counts as zero; non-numeric text throws instead of returning false.
     */
    public static boolean isEmptyOrZero(String text) {
        if (TextUtils.isEmpty(text) || Double.parseDouble(text) == 0.0d) {
            return true;
        }
        return false;
    }

    /**
     * Returns true at the first null or empty entry; an empty list gives false.
     */
    public static boolean hasEmptyItem(List<String> items) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.isEmpty(items.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty entries and the two fixed literals each count as missing; an empty array gives false.
     */
    public static boolean hasEmptyField(String[] fields) {
        for (int i = 0; i < fields.length; i++) {
            if (TextUtils.isEmpty(fields[i])) {
                return true;
            } else if (fields[i].equals("请输入")) {
                return true;
            } else if (fields[i].equals("请选择")) {
                return true;
            }
        }
        return false;
    }

    /**
     * When value is empty, shows message as a short toast through DialogUtils and returns false so
     * the caller can stop its form check.
     */
    public static boolean checkNotEmpty(Context context, String value, String message) {
        if (TextUtils.isEmpty(value)) {
            DialogUtils.showShortToast(context, message);
            return false;
        }
        return true;
    }

    /**
     * Only the exact text "0.00" is skipped, so "0" or "0.0" is still shown.
     */
    public static void setEditTextIfNotZeroStr(EditText et, String value) {
        if (TextUtils.isEmpty(value) || value.equals("0.00")) {
            return;
        }
        et.setText(value);
        et.setTextColor(Color.parseColor("#262626"));
    }

    public static void setEditTextIfNotEmpty(EditText et, String value) {
        if (et == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        et.setText(value);
        et.setTextColor(Color.parseColor("#262626"));
    }

    /**
     * A value equal to zero is skipped, empty input is only logged, and non-numeric text throws
     * NumberFormatException.
     */
    public static void setNonZeroText(TextView tv, String value) {
        if (tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            if (Double.parseDouble(value) != 0.0d) {
                if (value.equals("")) {
                    return;
                }
                tv.setTextColor(Color.parseColor("#262626"));
                tv.setText(value);
                return;
            }
            return;
        }
        Log.d(TAG, "content is null");
    }

    public static void setTextWithDarkColor(TextView tv, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        tv.setText(value);
        tv.setTextColor(Color.parseColor("#262626"));
    }

    public static void setTextWithGrayColor(TextView tv, String value) {
        if (tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            tv.setText(value);
            tv.setTextColor(Color.parseColor("#999999"));
            return;
        }
        Log.d(TAG, "content is null");
    }

    public static void setTextIfNotEmptyLog(TextView tv, String value) {
        if (tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            tv.setText(value);
            return;
        }
        Log.d(TAG, "content is null");
    }

    public static void setTextNonEmpty(TextView tv, String value) {
        if (tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            tv.setText(value);
            tv.setTextColor(Color.parseColor("#262626"));
            return;
        }
        Log.d(TAG, "content is null");
    }

    /**
     * Same skipping rules as setTextIfNonZero, but with #999999 as the color.
     */
    public static void setTextIfNonZeroGray(TextView tv, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (!value.contains("-") && !value.contains(".")) {
            if (Double.parseDouble(value) == 0.0d) {
                return;
            }
        }
        if (Double.parseDouble(value) == 0.0d) {
            return;
        }
        tv.setText(value);
        tv.setTextColor(Color.parseColor("#999999"));
    }

    public static void setBackgroundResourceIfSet(TextView tv, int resId) {
        if (tv == null) {
            return;
        }
        tv.setBackgroundResource(resId);
    }

    /**
     * Colors the first match of keyword, and of symbol when it is non-empty, with #586E98, then
     * sets the result on textView and returns it; keyword and any non-empty symbol must occur in
     * showText, because an index of -1 makes setSpan throw.
     */
    public SpannableStringBuilder highlightKeyword(TextView textView, String showText, String keyword, String symbol) {
        int start = showText.indexOf(keyword);
        int end = start + keyword.length();

        SpannableStringBuilder spannableStr = new SpannableStringBuilder(showText);

        if (!"".equals(symbol) && symbol != null) {
            int startSymbol = showText.indexOf(symbol);
            int endSymbol = startSymbol + symbol.length();
            spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#586E98")), startSymbol, endSymbol, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#586E98")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStr);
        StringBuilder builder = new StringBuilder();
        builder.append(spannableStr);
        return spannableStr;
    }

    /**
     * Plain substring test anywhere in url, so the extension may appear mid-path or in a query,
     * and ".pdf" also returns true.
     */
    public static boolean isImageFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains(".png") || url.contains(".jpeg") || url.contains(".jpg") || url.contains(".pdf");
    }

    // Loads the image as a bitmap on a background thread, saves it to a file and hands the file to the callback.
    public static void loadImageFile(Context context, String url, ImageFileCallback callback) {
        // Glide's submit().get() blocks, so the load runs on a new thread, and the callback also
        // runs on that worker thread, which means any view update inside it has to be posted to
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = (Bitmap) com.bumptech.glide.Glide.with(context).asBitmap().load(url).submit().get();
                    File file = BitmapUtils.saveBitmapToAlbum(bitmap);
                    callback.onFileReady(file);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Rejects an inserted chunk whole if any character fails isChineseChar: returning "" drops it,
     * while null keeps the input, so pasting "中a" inserts nothing and deletions still pass.
     */
    public static InputFilter createChineseInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!TextViewUtils.isChineseChar(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
    }

    public static void setTextColor(TextView tv, String colorStr) {
        setTextColorFromString(tv, colorStr);
    }

    public static void setTextColorFromString(TextView tv, String colorStr) {
        int color = Color.parseColor(colorStr);
        tv.setTextColor(color);
    }

    /**
     * The span covers exactly keyword, starting at prefix.length(), so prefix "Total " and keyword
     * "12" color offsets 6 to 8; INCLUSIVE_INCLUSIVE lets text added later at either edge take the
     * color too.
     */
    public static SpannableStringBuilder buildColoredSpan(String prefix, String keyword, String suffix, @androidx.annotation.ColorInt int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix + keyword + suffix);
        int start = prefix.length();
        int end = start + keyword.length();
        builder.setSpan(
                new ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        return builder;
    }

    public static SpannableStringBuilder buildColorSpan(String prefix, String keyword, String suffix, @androidx.annotation.ColorInt int color) {
        return buildColoredSpan(prefix, keyword, suffix, color);
    }

    /**
     * Same as buildColoredSpan with the fixed opaque color 0xFFF58E21, the value setStatusText
     * uses for status 2.
     */
    public static SpannableStringBuilder buildSpan(String prefix, String keyword, String suffix) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix + keyword + suffix);
        int start = prefix.length();
        int end = start + keyword.length();
        builder.setSpan(
                new ForegroundColorSpan(0xFFF58E21),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        return builder;
    }

    /**
     * Receives the saved file from loadImageFile on its worker thread.
     */
    public interface ImageFileCallback {
        void onFileReady(File file);
    }

    // Members used by salary
    /**
     * Shows the value in a field the user may no longer change: grey text, input disabled.
     */
    public static void setLockedText(EditText et, String text) {
        et.setText(text);
        et.setTextColor(Color.parseColor("#999999"));
        // Disabling also blocks focus and input, so making the field editable again needs a
        // separate setEnabled(true).
        et.setEnabled(false);
    }
}
