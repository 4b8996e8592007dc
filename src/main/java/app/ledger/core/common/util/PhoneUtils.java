package app.ledger.core.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号工具类
 */
public class PhoneUtils {

    /**
     * Mainland mobile numbers: eleven digits, starting with 1 and a second digit of 3 to 9.
     */
    public static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 判断是否为合法的手机号，前后空格忽略
     *
     * @param phone
     * @return
     */
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Surrounding spaces are trimmed. Inner spaces or a +86 prefix fail the match.
        return MOBILE_PATTERN.matcher(phone.trim()).matches();
    }
}
