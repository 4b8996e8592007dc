/*
 * Carries code, state and message beside a nested DataDTO that holds five payment strings. Every
 * member is a public field with a matching getter and setter, so reading through either one gives
 * the same value.
 */
package com.zenvevia.jizhang.jizhang.bean_;

/**
 * Prepay order for a WeChat app payment; the data fields go into the PayReq unchanged.
 */
public class WxPayBean {

    public int code;
    /**
     * Null until set. The five payment strings are reached only through this object, so callers
     * check it before reading them.
     */
    public DataDTO data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class DataDTO {

        public String partnerid;
        public String prepayid;
        public String nonceStr;
        /**
         * Held as text like the other four values; nothing here parses or checks it.
         */
        public String timeStamp;
        /**
         * Stored as given; nothing in this class computes or verifies it.
         */
        public String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
