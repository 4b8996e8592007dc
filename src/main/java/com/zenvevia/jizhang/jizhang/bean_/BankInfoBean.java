package com.zenvevia.jizhang.jizhang.bean_;

/**
 * Bank and card type of a bank card number, looked up on the device by the card's issuer prefix
 * (BIN). A number whose prefix is not in the table gives "未知" for both.
 */
public class BankInfoBean {

    /**
     * Issuer prefix, bank name, card type. Longer prefixes are matched before shorter ones.
     */
    private static final String[][] BINS = {
            {"622848", "中国农业银行", "借记卡"},
            {"622845", "中国农业银行", "借记卡"},
            {"622836", "中国农业银行", "信用卡"},
            {"622837", "中国农业银行", "信用卡"},
            {"622202", "中国工商银行", "借记卡"},
            {"622208", "中国工商银行", "借记卡"},
            {"621226", "中国工商银行", "借记卡"},
            {"622700", "中国建设银行", "借记卡"},
            {"621700", "中国建设银行", "借记卡"},
            {"436742", "中国建设银行", "借记卡"},
            {"601382", "中国银行", "借记卡"},
            {"621661", "中国银行", "借记卡"},
            {"456351", "中国银行", "借记卡"},
            {"622260", "交通银行", "借记卡"},
            {"622262", "交通银行", "借记卡"},
            {"458123", "交通银行", "信用卡"},
            {"458124", "交通银行", "信用卡"},
            {"622588", "招商银行", "借记卡"},
            {"621483", "招商银行", "借记卡"},
            {"622575", "招商银行", "信用卡"},
            {"621799", "中国邮政储蓄银行", "借记卡"},
            {"622188", "中国邮政储蓄银行", "借记卡"},
            {"621098", "中国邮政储蓄银行", "借记卡"},
            {"622908", "兴业银行", "借记卡"},
            {"622909", "兴业银行", "借记卡"},
    };

    /**
     * These stay "未知" when the number is null or no prefix matches.
     */
    public String bankName = "未知";
    public String cardType = "未知";

    public BankInfoBean(String cardNumber) {
        // A null number keeps both defaults.
        if (cardNumber == null) {
            return;
        }
        // best holds the length of the longest prefix matched so far. Ties keep the earlier row,
        // because only a strictly longer prefix replaces it.
        int best = 0;
        for (String[] bin : BINS) {
            // The number is matched as given, so a leading space or dash prevents any match. For
            // example, "6228481234" matches "622848" and gives 中国农业银行 and 借记卡.
            if (bin[0].length() > best && cardNumber.startsWith(bin[0])) {
                best = bin[0].length();
                bankName = bin[1];
                cardType = bin[2];
            }
        }
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }
}
