/*
 * Wraps an Integer code and state, a message, an extra object with no fields, and a DataDTO
 * holding an account's id, status, enterprise id and several balance strings. The outer object and
 * DataDTO are set separately, so getData can return null while code and msg are filled. Callers
 * must go through getData() to reach the amounts.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class QueryAccountBean {

    public DataDTO data;
    public ExtraDTO extra;
    /**
     * code and state are Integers, so comparing two of them with == compares references for values
     * outside the small cached range of -128 to 127; use equals or unboxing to compare values.
     */
    public Integer code;
    public String msg;
    public Integer state;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Every field is a String, including the amounts, so nothing here rounds or parses them, and
     * totalBalance is not computed from wxAmount, aliAmount or iosAmount.
     */
    public static class DataDTO {
        public String accountId;
        public String status;
        public String wxAmount;
        public String totalBalance;
        public String enterpriseId;
        public String aliAmount;
        public String iosAmount;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getWxAmount() {
            return wxAmount;
        }

        public void setWxAmount(String wxAmount) {
            this.wxAmount = wxAmount;
        }

        public String getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(String totalBalance) {
            this.totalBalance = totalBalance;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getAliAmount() {
            return aliAmount;
        }

        public void setAliAmount(String aliAmount) {
            this.aliAmount = aliAmount;
        }

        public String getIosAmount() {
            return iosAmount;
        }

        public void setIosAmount(String iosAmount) {
            this.iosAmount = iosAmount;
        }
    }

    /**
     * This class declares no fields, so an extra value holds no data.
     */
    public static class ExtraDTO {
    }
}
