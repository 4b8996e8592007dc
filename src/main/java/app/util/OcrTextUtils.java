/*
 * Reads OCR word lines for bookkeeping: findAmountWords picks the first line that holds an amount
 * in 元, and classifyInvoiceType sorts an invoice into a category by keywords found in its first
 * line only. findAmountWords returns null when no line matches, and classifyInvoiceType returns
 * null for an empty list.
 */
package app.util;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.OcrWords;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OcrTextUtils {
    public static String TAG = "jyl_OcrTextUtils";

    public static String findAmountWords(List<OcrWords> words) {

        for (OcrWords word : words) {
            String wordText = word.getWords();
            Log.d(TAG, "words1: "+wordText);
            // find matches anywhere in the line, and the whole line is returned, not only the
            // amount; e.g. "合计25元" is returned as it is.
            Pattern pattern = Pattern.compile("\\d+元"); // 匹配数字后面带有元的字符串
            Matcher matcher = pattern.matcher(wordText);
            if (matcher.find()) {
                Log.d(TAG, "匹配到金额: "+matcher);
                return wordText;
            }
        }
        return null;
    }

    public static String classifyInvoiceType(List<OcrWords> words) {
        if (words.size()>0) {
            String firstLine = words.get(0).getWords();
            Log.d(TAG, "words: "+firstLine);
            // The checks run in this order and the first match wins, so a line holding both 铁路 and
            // 航空 becomes 火车票; a non-empty first line with no keyword falls through to 服务费.
            if (firstLine.contains("等座") || firstLine.contains("商务座") || firstLine.contains("务座") || firstLine.contains("铁路")) {
                Log.d(TAG, "匹配到发票种类: "+firstLine);
                return "火车票";
            } else if (firstLine.contains("航空") || firstLine.contains("电子客票") || firstLine.contains("行程单") || firstLine.contains("航班号")) {
                Log.d(TAG, "匹配到发票种类: "+firstLine);
                return "行程单";
            } else if (firstLine.contains("增值税") || firstLine.contains("值税")) {
                Log.d(TAG, "匹配到发票种类: "+firstLine);
                return "增值税";
            } else if (firstLine.contains("出租车") || firstLine.contains("里程") || firstLine.contains("等候")) {
                Log.d(TAG, "匹配到发票种类: "+firstLine);
                return "出租车";
            } else if (firstLine.contains("过路") || firstLine.contains("过桥") || firstLine.contains("车辆") || firstLine.contains("通行")) {
                Log.d(TAG, "匹配到发票种类: "+firstLine);
                return "过路过桥费";
            } else if (firstLine.contains("客运") || firstLine.contains("汽车") || firstLine.contains("客票")) {
                Log.d(TAG, "匹配到发票种类: "+firstLine);
                return "客运费";
            } else if (firstLine.contains("停车")) {
                Log.d(TAG, "匹配到发票种类: "+firstLine);
                return "停车费";
            } else {
                // 未识别出发票种类
                return "服务费";
            }
        }
        return null;
    }
}
