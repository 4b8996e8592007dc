/*
 * Turns numbers into display strings. The String formatMoney groups integer digits by hand and
 * keeps the fraction as written. The double overload strips trailing zeros first. formatMoneyValue
 * and format always give two decimals.
 */
package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额、数字显示格式
 */
public class NumberFormatter {

    /**
     * 金额字符串加千分位，小数部分原样保留："1234.50" 为 "1,234.50"，"8.5" 为 "8.5"。
     * 不是数字（含 null、空串）时原样返回，null 返回 ""
     */
    public static String formatMoney(String money) {
        if (money == null) {
            return "";
        }
        String text = money.trim();
        // Only plain decimals pass; "1e5", ".5" or "12." come back unchanged and untrimmed.
        if (!text.matches("^[-+]?\\d+(\\.\\d+)?$")) {
            return money;
        }
        String sign = "";
        if (text.startsWith("-") || text.startsWith("+")) {
            // A leading '+' is dropped and a '-' is kept.
            sign = text.startsWith("-") ? "-" : "";
            text = text.substring(1);
        }
        int dot = text.indexOf('.');
        String integerPart = dot >= 0 ? text.substring(0, dot) : text;
        String fraction = dot >= 0 ? text.substring(dot) : "";
        StringBuilder grouped = new StringBuilder();
        int count = 0;
        for (int i = integerPart.length() - 1; i >= 0; i--) {
            grouped.insert(0, integerPart.charAt(i));
            count++;
            // A comma goes before every third digit counted from the right, except at the front:
            // "1234567" gives "1,234,567", and "123456" gets no leading comma.
            if (count % 3 == 0 && i > 0) {
                grouped.insert(0, ',');
            }
        }
        return sign + grouped + fraction;
    }

    public static String formatMoney(double money) {
        // 1234.50 becomes "1234.5", then "1,234.5".
        return formatMoney(normalizeNumber(money));
    }

    /**
     * 两位小数加千分位，如 1234.5 为 "1,234.50"
     */
    public static String formatMoneyValue(double money) {
        return new DecimalFormat("#,##0.00").format(money);
    }

    public static String format(double number) {
        return formatMoneyValue(number);
    }

    /**
     * 去掉多余的 0：3000.00 为 "3000"，12.50 为 "12.5"；null 为 "0"
     */
    public static String normalizeNumber(Double number) {
        if (number == null || number.isNaN() || number.isInfinite()) {
            return "0";
        }
        BigDecimal value = BigDecimal.valueOf(number).stripTrailingZeros();
        if (value.signum() == 0) {
            return "0";
        }
        // toPlainString avoids exponent form: 3000.00 strips to 3E+3, which prints as "3000".
        return value.toPlainString();
    }
}
