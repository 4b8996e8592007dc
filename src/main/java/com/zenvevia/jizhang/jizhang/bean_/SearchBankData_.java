/*
 * Holds the bank branch search reply: status fields plus data, a list of SearchBank_ entries that
 * carry one string each. Accessors only read or write their field, and nothing checks the list for
 * null or emptiness.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Bank branches matching a search; bankAddress is the branch's full name.
 */
public class SearchBankData_ {

    public int code;
    public List<SearchBank_> data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SearchBank_> getData() {
        return data;
    }

    public void setData(List<SearchBank_> data) {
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

    public static class SearchBank_ {

        /**
         * Sole field of an entry; callers read it here or through getBankAddress().
         */
        public String bankAddress;

        public String getBankAddress() {
            return bankAddress;
        }

        public void setBankAddress(String bankAddress) {
            this.bankAddress = bankAddress;
        }
    }
}
