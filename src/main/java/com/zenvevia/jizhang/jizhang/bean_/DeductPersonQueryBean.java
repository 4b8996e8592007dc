/*
 * Models a query response: an int code and state, a message, an empty extra object and a list of
 * DataBean records. Each record is a flat set of string values plus two time values typed as
 * Object and a boolean selection flag. Nothing is computed here. The accessors only read and write
 * the public fields, so a record's state is whatever the last setter call or direct field write
 * left there.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class DeductPersonQueryBean {

    /**
     * Primitive, so it reads 0 when never assigned; an absent code and a code of 0 look the same.
     */
    public int code;
    public ExtraBean extra;
    public String msg;
    /**
     * Also primitive and 0 by default, so it has the same ambiguity as code.
     */
    public int state;
    /**
     * Null until set, which differs from an empty list; callers that iterate it need to handle
     * both cases.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declares no members, so an instance holds no data and only gives extra a concrete type.
     */
    public static class ExtraBean {
    }

    public static class DataBean {

        public String batchNo;
        public String cardType;
        public String confirmYear;
        /**
         * Typed as Object, so any assigned value, whether a number, a string or another object, is
         * kept without conversion; readers must check its type before use, and the same applies to
         * updateTime.
         */
        public Object createTime;
        public String employeeId;
        public String enterpriseId;
        public String gj;
        public String id;
        public String kcbs;
        public String kcbsStatus;
        public String requestId;
        public String sbyy;
        public String status;
        public Object updateTime;
        public String xm;
        public String zzhm;
        public String zzlx;
        /**
         * Starts false for each new record; apart from direct field writes, setCheck is the only
         * way it changes.
         */
        public boolean isCheck;

        /**
         * Under JavaBeans naming, isCheck() and setCheck(boolean) describe a property called check
         * while the field itself is named isCheck, so code that maps by accessors and code that
         * maps by fields see different names for this value.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getConfirmYear() {
            return confirmYear;
        }

        public void setConfirmYear(String confirmYear) {
            this.confirmYear = confirmYear;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getGj() {
            return gj;
        }

        public void setGj(String gj) {
            this.gj = gj;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKcbs() {
            return kcbs;
        }

        public void setKcbs(String kcbs) {
            this.kcbs = kcbs;
        }

        public String getKcbsStatus() {
            return kcbsStatus;
        }

        public void setKcbsStatus(String kcbsStatus) {
            this.kcbsStatus = kcbsStatus;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getSbyy() {
            return sbyy;
        }

        public void setSbyy(String sbyy) {
            this.sbyy = sbyy;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getZzhm() {
            return zzhm;
        }

        public void setZzhm(String zzhm) {
            this.zzhm = zzhm;
        }

        public String getZzlx() {
            return zzlx;
        }

        public void setZzlx(String zzlx) {
            this.zzlx = zzlx;
        }
    }
}
