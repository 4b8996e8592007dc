/*
 * Collects the values of one enterprise setting as plain strings, hours included, so any numeric
 * or flag meaning must be parsed by whoever reads them. Every field has a setter, but employeeNo
 * and userId have no getter and are read through their public fields.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class SaveByEnterpriseSettingBean {

    public String category;
    public String compensatoryLeave;
    /**
     * No getter exists, so readers must use the public field directly; userId is in the same
     * position.
     */
    public String employeeNo;
    public String enterpriseId;
    public String holiday;
    /**
     * Stored as text: a value such as "2.5" stays a string, and nothing here checks that it parses
     * as a number.
     */
    public String hours;
    public String legalHoliday;
    public String status;
    public String userId;
    public String weekdays;
    public String workOvertimeSettingId;

    public String getCategory() {
        return category;
    }

    public String getCompensatoryLeave() {
        return compensatoryLeave;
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

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    /**
     * Accepts any string, including null or empty, without validation.
     */
    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setLegalHoliday(String legalHoliday) {
        this.legalHoliday = legalHoliday;
    }

    public void setStatus(String status) {
        this.status = status;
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
