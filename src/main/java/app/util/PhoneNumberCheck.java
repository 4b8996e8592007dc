/*
 * Phone number checks, both delegating to PhoneUtils: one checks typed input, the other decides
 * whether a displayed name must be masked.
 */
package app.util;

import android.text.TextUtils;

import app.ledger.core.common.util.PhoneUtils;

/**
 * 手机号判断：注册时校验输入，显示用户名和员工名时判断是否要打码
 */
public class PhoneNumberCheck {

    /**
     * 合法的手机号，前后空格忽略
     */
    public static boolean isValidPhone(String phone) {
        return PhoneUtils.isValidPhone(phone);
    }

    /**
     * 原样就是一个手机号（不去空格）；null 和空串不是
     */
    public static boolean isMobileNumber(String text) {
        // The text is matched whole and untrimmed against the pattern.
        return !TextUtils.isEmpty(text) && PhoneUtils.MOBILE_PATTERN.matcher(text).matches();
    }

    /**
     * 用手机号充当的名字显示时要打码
     */
    public static boolean shouldMask(String text) {
        return isMobileNumber(text);
    }
}
