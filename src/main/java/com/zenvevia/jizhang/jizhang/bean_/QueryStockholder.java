/*
 * Holds one reply of the stockholder query as plain mutable data: a status code, a message, a
 * state and a list of DataDTO entries, each carrying a stockholder's name, type and bank card
 * details. Every field is public and has a getter and setter that only read or write it, so
 * reading the field directly and calling the getter give the same value. No method checks,
 * defaults or copies anything.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Stockholders of the enterprise with their bank cards.
 */
public class QueryStockholder {

    /**
     * Boxed Integer, so code and state stay null until set, and unboxing either into an int while
     * null throws a NullPointerException.
     */
    public Integer code;
    /**
     * Null until set; the getter returns this same list reference, so changes made through it show
     * in this object.
     */
    public List<DataDTO> data;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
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

    public static class DataDTO {

        public String stockholderName;
        public String type;
        public String bankCardNum;
        public String bankName;
        public String bankcardId;

        public String getStockholderName() {
            return stockholderName;
        }

        public void setStockholderName(String stockholderName) {
            this.stockholderName = stockholderName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }

        public void setBankCardNum(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankcardId() {
            return bankcardId;
        }

        public void setBankcardId(String bankcardId) {
            this.bankcardId = bankcardId;
        }
    }
}
