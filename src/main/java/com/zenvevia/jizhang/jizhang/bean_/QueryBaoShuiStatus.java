/*
 * Wraps per-month declaration rows: status code, message, state and a list of DataBean entries.
 * Each entry holds the month, a status, an income total and a tax total, all as text; nothing here
 * parses or sums them.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Individual income tax declaration status per month.
 */
public class QueryBaoShuiStatus {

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

        public String month;
        /**
         * Status is a string, so compare it with equals; if the reply leaves it out it stays null.
         */
        public String status;
        /**
         * Totals are text and must be parsed before arithmetic; parsing "1200.50" as a BigDecimal
         * keeps the cents exact, while a double may not.
         */
        public String incomeTotal;
        public String taxTotal;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIncomeTotal() {
            return incomeTotal;
        }

        public void setIncomeTotal(String incomeTotal) {
            this.incomeTotal = incomeTotal;
        }

        public String getTaxTotal() {
            return taxTotal;
        }

        public void setTaxTotal(String taxTotal) {
            this.taxTotal = taxTotal;
        }
    }
}
