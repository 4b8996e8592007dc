/*
 * Wraps the monthly salary-tax reply: status code, message, state and a DataBean with one total
 * kept as text.
 */
package com.zenvevia.jizhang.jizhang.bean_;

/**
 * The salary tax total filed for a month.
 */
public class QuerySalaryTaxAmount {

    public int code;
    public DataBean data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    public static class DataBean {

        /**
         * Text, not a number: parse it before any sum, and check data for null first, since this
         * field sits one level down.
         */
        public String taxTotal;

        public String getTaxTotal() {
            return taxTotal;
        }

        public void setTaxTotal(String taxTotal) {
            this.taxTotal = taxTotal;
        }
    }
}
