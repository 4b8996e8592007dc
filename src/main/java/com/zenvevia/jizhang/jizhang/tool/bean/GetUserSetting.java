/*
 * Holds a single settings record inside the same envelope layout: code, msg, state, an empty extra
 * object and one data object. Every accessor reads or writes one field directly, with no
 * conversion or check. All fields are public, so field access and accessor calls are
 * interchangeable.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class GetUserSetting {

    /**
     * code and state are boxed Integer, so an unset value reads as null. Guard against null before
     * unboxing, or a NullPointerException follows.
     */
    public Integer code;
    /**
     * data is a single object, not a list, and stays null until assigned. Callers must check it
     * before reading any setting.
     */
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

    /**
     * Every setting here is a String, including hours, weekdays, holiday, legalHoliday and
     * compensatoryLeave. Any numeric or yes/no use needs the caller to parse or compare text. Null
     * and the empty string remain distinct values, and nothing here normalises one into the other.
     */
    public static class DataDTO {
        /**
         * category and status are free text with no allowed set of values enforced here.
         * Comparisons against expected values must use equals.
         */
        public String category;
        public String compensatoryLeave;
        public String createTime;
        public String employeeNo;
        public String enterpriseId;
        public String holiday;
        /**
         * hours is a string, so a value like "1.5" must be parsed with a decimal-capable parser.
         * An integer parse of that text throws NumberFormatException.
         */
        public String hours;
        public String legalHoliday;
        public String status;
        public String updateTime;
        public String userId;
        public String weekdays;
        /**
         * workOvertimeSettingId is stored like every other field. Nothing here prevents two
         * records from carrying the same id.
         */
        public String workOvertimeSettingId;

        public String getCategory() {
            return category;
        }

        public String getCompensatoryLeave() {
            return compensatoryLeave;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEmployeeNo() {
            return employeeNo;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getHoliday() {
            return holiday;
        }

        public String getHours() {
            return hours;
        }

        public String getLegalHoliday() {
            return legalHoliday;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public String getWorkOvertimeSettingId() {
            return workOvertimeSettingId;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCompensatoryLeave(String compensatoryLeave) {
            this.compensatoryLeave = compensatoryLeave;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEmployeeNo(String employeeNo) {
            this.employeeNo = employeeNo;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setHoliday(String holiday) {
            this.holiday = holiday;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public void setLegalHoliday(String legalHoliday) {
            this.legalHoliday = legalHoliday;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }

        public void setWorkOvertimeSettingId(String workOvertimeSettingId) {
            this.workOvertimeSettingId = workOvertimeSettingId;
        }
    }

    /**
     * ExtraDTO declares no fields, so the extra object holds no readable values.
     */
    public static class ExtraDTO {
    }
}
