/*
 * Wraps the bill query reply with status code, message and state; the bills sit two levels down,
 * in the list of a BillList_ held in data.
 */
package com.zenvevia.jizhang.jizhang.bean_;

/**
 * Reply to the bill list query; data.list holds the bills.
 */
public class QueryBillList_ {

    public int code;
    /**
     * Null until set, and its list may be null too, so both need a check before any bill is read.
     */
    public BillList_ data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BillList_ getData() {
        return data;
    }

    public void setData(BillList_ data) {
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
}
