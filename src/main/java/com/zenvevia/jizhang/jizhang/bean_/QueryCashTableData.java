/*
 * Wraps a statement reply: status code, message, state and a list of CashData sections. Each
 * section has a name, month and year totals as text, and its rows. The rows reuse
 * QueryCreateTableData_.TableInfo_, so a change to that row type also changes how these statements
 * are read.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Cash-flow or income statement: one group per section with its rows in list and the
 * section totals for the month and the year.
 */
public class QueryCashTableData {

    public int code;
    public List<CashData> data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CashData> getData() {
        return data;
    }

    public void setData(List<CashData> data) {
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

    public static class CashData {

        public String name;
        /**
         * Stored as sent; nothing here recomputes these totals from list, so editing rows leaves
         * them unchanged.
         */
        public String monthAmountTotal;
        public String yearAmountTotal;
        /**
         * Same row type as the opening tables; each row's own monthAmountTotal and yearAmountTotal
         * are separate from the section totals above.
         */
        public List<QueryCreateTableData_.TableInfo_> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMonthAmountTotal() {
            return monthAmountTotal;
        }

        public void setMonthAmountTotal(String monthAmountTotal) {
            this.monthAmountTotal = monthAmountTotal;
        }

        public String getYearAmountTotal() {
            return yearAmountTotal;
        }

        public void setYearAmountTotal(String yearAmountTotal) {
            this.yearAmountTotal = yearAmountTotal;
        }

        public List<QueryCreateTableData_.TableInfo_> getList() {
            return list;
        }

        public void setList(List<QueryCreateTableData_.TableInfo_> list) {
            this.list = list;
        }
    }
}
