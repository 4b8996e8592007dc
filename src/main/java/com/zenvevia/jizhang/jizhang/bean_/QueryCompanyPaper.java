/*
 * Wraps the monthly company bill reply: status code, message, state and a CompanyPaperData that
 * holds the bills as Bill_ records.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Reply to the company bill query for a month; data.billList holds the bills.
 */
public class QueryCompanyPaper {

    public int code;
    /**
     * Null until set; check it before reading billList.
     */
    public CompanyPaperData data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CompanyPaperData getData() {
        return data;
    }

    public void setData(CompanyPaperData data) {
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

    public static class CompanyPaperData {

        /**
         * Same Bill_ type as the list inside QueryBillList_, but under the key billList, so bills
         * from both replies can go through the same display code.
         */
        public List<Bill_> billList;

        public List<Bill_> getBillList() {
            return billList;
        }

        public void setBillList(List<Bill_> billList) {
            this.billList = billList;
        }
    }
}
