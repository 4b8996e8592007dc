/*
 * Models a result envelope whose data part is a CreateTableData_ with two status strings and a
 * list of ReportStates entries. Each ReportStates holds four int values and nothing else. All
 * fields are public with matching getters and setters, and no method transforms or validates them.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class IsCreateTaxTableData {

    public int code;
    /**
     * Null until assigned. getData returns it as is, so callers check for null before reading the
     * status fields.
     */
    public CreateTableData_ data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public CreateTableData_ getData() {
        return data;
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

    public void setData(CreateTableData_ data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class CreateTableData_ {

        public String checkStatus;
        public String flag;
        /**
         * The getter returns this same list reference, so changes made through it show up in the
         * bean. It may be null if never set.
         */
        public List<ReportStates> reportStates;

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getFlag() {
            return flag;
        }

        public List<ReportStates> getReportStates() {
            return reportStates;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setReportStates(List<ReportStates> reportStates) {
            this.reportStates = reportStates;
        }
    }

    /**
     * Declared directly in the outer class rather than inside CreateTableData_, although the
     * reportStates list is its only user here.
     */
    public static class ReportStates {

        /**
         * Stored as a primitive int, so an unset value reads as 0 rather than null.
         */
        public int enterpriseId;
        public int reportType;
        public int reportTypeDetail;
        public int state;

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public int getReportType() {
            return reportType;
        }

        public int getReportTypeDetail() {
            return reportTypeDetail;
        }

        public int getState() {
            return state;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setReportType(int reportType) {
            this.reportType = reportType;
        }

        public void setReportTypeDetail(int reportTypeDetail) {
            this.reportTypeDetail = reportTypeDetail;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
