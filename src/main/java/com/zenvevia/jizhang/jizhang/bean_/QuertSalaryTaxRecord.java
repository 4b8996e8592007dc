/*
 * Wraps the list of filed salary-tax months: status code, message, state and DataBean entries that
 * each hold only a month string.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Months for which the salary tax has been filed; month is yyyyMM.
 */
public class QuertSalaryTaxRecord {

    public int code;
    public List<DataBean> data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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
         * Six-digit yyyyMM text sorts correctly as plain strings, e.g. "202312" comes before
         * "202401", so ordering or comparing months needs no date parsing.
         */
        public String month;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }
}
