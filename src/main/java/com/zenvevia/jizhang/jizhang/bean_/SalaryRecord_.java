/*
 * Models a salary-record response: code, msg and state, an empty ExtraBean, and a list of
 * SalaryRecordData_ batches. All accessors store and return values as given, with no checks or
 * defaults. The state field is declared after its accessors but is an ordinary int like code.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class SalaryRecord_ {

    public int code;
    public String msg;
    public ExtraBean extra;
    /**
     * A plain list rather than a paging wrapper; it may be null, and getData returns the stored
     * list itself.
     */
    public List<SalaryRecordData_> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public int getState() {
        return state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int state;

    public List<SalaryRecordData_> getData() {
        return data;
    }

    public void setData(List<SalaryRecordData_> data) {
        this.data = data;
    }

    public static class SalaryRecordData_ {
        /**
         * enterpriseId   企业ID
         * belongMonth    所属月份
         * batch          批次号
         * manpower       人数
         * status         当前状态
         * totalCount    本次工资总人数
         * isHaveNoFafang   是否有未发放
         */
        public String enterpriseId;
        public String belongMonth;
        public String batch;
        /**
         * Stored as a double, unlike the int totalCount, so a value of 12 reads back as 12.0 and
         * needs a cast for integer use.
         */
        public double manpower;
        public int status;
        public int totalCount;
        /**
         * int rather than boolean; an unset value reads 0, and the codes it can take are not
         * defined here.
         */
        public int isHaveNoFafang;

        public int getIsHaveNoFafang() {
            return isHaveNoFafang;
        }

        public void setIsHaveNoFafang(int isHaveNoFafang) {
            this.isHaveNoFafang = isHaveNoFafang;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getBelongMonth() {
            return belongMonth;
        }

        public void setBelongMonth(String belongMonth) {
            this.belongMonth = belongMonth;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public double getManpower() {
            return manpower;
        }

        public void setManpower(double manpower) {
            this.manpower = manpower;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * Has no fields, so the extra part of the response carries nothing into this model.
     */
    public static class ExtraBean {
    }
}
