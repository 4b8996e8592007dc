/*
 * Holds a reply as four plain fields: numeric code and state, a message text, and a list of
 * Voucher objects. Each getter returns its field as stored, and each setter replaces it.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Reply to a voucher submission; data holds the vouchers made.
 */
public class VoucherData_ {

    public int code;
    /**
     * Null until set. getData returns this same list object, so changes made through it show here.
     */
    public List<Voucher> data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Voucher> getData() {
        return data;
    }

    public void setData(List<Voucher> data) {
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
