/*
 * Models a result envelope whose data part holds a batch and a month, both as Strings, plus an
 * empty ExtraBean. Every field is public, and the accessors add no logic.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class MakeNewSalaryTable_ {

    public int code;
    /**
     * Null until assigned, so getBatch and getMonth must not be called on getData() without a
     * check.
     */
    public DataBean data;
    public ExtraBean extra;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class DataBean {

        public String batch;
        public String month;

        public String getBatch() {
            return batch;
        }

        public String getMonth() {
            return month;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }

    /**
     * Declares no fields, so it carries nothing beyond being present or null.
     */
    public static class ExtraBean {
    }
}
