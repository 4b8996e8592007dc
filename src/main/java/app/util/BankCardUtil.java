/*
 * Validates bank card numbers with the Luhn checksum: isValidCardNumber takes a 15 to 19 character
 * input, drops its last character and accepts the input only if that character equals the check
 * digit that computeCheckDigit derives from the rest.
 */
package app.util;

public class BankCardUtil {

    /**
     * 输入的字符串是否符合银行卡号规则
     */
    public static boolean isValidCardNumber(String input) {
        if ((input.length() < 15) || (input.length() > 19)) {
            return false;
        }
        // checks that the number without its last digit consists of digits and that its check digit equals the last character
        String number = input.substring(0, input.length() - 1);
        char checkDigit = computeCheckDigit(number);
        return checkDigit != 'N' && checkDigit == input.charAt(input.length() - 1);
    }

    public static char computeCheckDigit(String str) {
        if (str == null || str.trim().length() == 0) {
            return 'N';
        }

        if (!str.matches("\\d+")) {
            return 'N';
        } else {
            char[] chs = str.trim().toCharArray();
            int sum = 0;
            for (int i = chs.length - 1, n = 0; i >= 0; i--, n++) {
                int k = chs[i] - '0';
                // n counts from the rightmost digit, so the digits at n = 0, 2, 4 and so on are
                // doubled and their two digits are added, e.g. 7 becomes 14, then 1 + 4 = 5.
                if ((n & 1) == 0) {
                    k *= 2;
                    k = k / 10 + k % 10;
                }
                sum += k;
            }
            int result = sum % 10;
            // The check digit is the amount that brings the sum up to a multiple of 10, e.g. a sum
            // of 67 gives result 7 and '9' - 7 + 1 = '3'.
            return result == 0 ? '0' : (char) ('9' - result + 1);
        }
    }

}
