/*
 * Holds a result envelope of code, msg, state and an empty extra around one DataDTO whose eight
 * fields are all Strings, including month and the several status values, so no numeric or date
 * conversion happens here. Fields are public, and each accessor reads or writes its field directly
 * with no checks.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

public class MakeSalary {

    /**
     * code and state are Integer and stay null until set, so unboxing one to compare it with an
     * int throws NullPointerException on an unfilled instance.
     */
    public Integer code;
    public DataDTO data;
    public ExtraDTO extra;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getState() {
        return state;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static class DataDTO {

        public String departmentId;
        public String makeSalaryStatus;
        public String month;
        public String payStatus;
        /**
         * shenbaoStatus and taxStatus have getters but no setters in this class; they can only be
         * written through the public field, for example data.taxStatus = value.
         */
        public String shenbaoStatus;
        public String shenpiStatus;
        public String taxStatus;
        public String zuofeiStatus;

        public String getDepartmentId() {
            return departmentId;
        }

        public String getMakeSalaryStatus() {
            return makeSalaryStatus;
        }

        /**
         * month is a String here, while QueryMonthSalaryList stores month as an Integer, so moving
         * a value between the two needs an explicit conversion.
         */
        public String getMonth() {
            return month;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getShenbaoStatus() {
            return shenbaoStatus;
        }

        public String getShenpiStatus() {
            return shenpiStatus;
        }

        public String getTaxStatus() {
            return taxStatus;
        }

        public String getZuofeiStatus() {
            return zuofeiStatus;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setMakeSalaryStatus(String makeSalaryStatus) {
            this.makeSalaryStatus = makeSalaryStatus;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setShenpiStatus(String shenpiStatus) {
            this.shenpiStatus = shenpiStatus;
        }

        public void setZuofeiStatus(String zuofeiStatus) {
            this.zuofeiStatus = zuofeiStatus;
        }
    }

    public static class ExtraDTO {
    }
}
