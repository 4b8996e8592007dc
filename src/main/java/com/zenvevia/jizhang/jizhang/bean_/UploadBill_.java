/*
 * Holds the bill upload reply: int code, msg and state, and data of type UploadBillData carrying
 * one id string. The chain getData().getId() throws a NullPointerException when data was never
 * set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

/**
 * Reply to a bill upload; data.id is the id of the saved bill.
 */
public class UploadBill_ {

    public int code;
    public UploadBillData data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UploadBillData getData() {
        return data;
    }

    public void setData(UploadBillData data) {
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

    public static class UploadBillData {

        /**
         * Stored as a String, so no numeric range or format applies to it here.
         */
        public String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
