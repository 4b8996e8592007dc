/*
 * Carries batch, checkId, enterpriseId, fukuanrenId, month and userId strings plus a list of
 * string ids in salaryStaffIdList. Every setter returns void, so each value is set in its own
 * statement.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostDesalary_ {
    public String batch;
    public String checkId;
    public String enterpriseId;
    public String fukuanrenId;
    /**
     * month is free text: no format is checked, so whatever the caller passes is kept exactly as
     * given.
     */
    public String month;
    /**
     * setSalaryStaffIdList stores the given list itself, so adding to that list afterwards also
     * changes this object's contents; the field is null until set.
     */
    public List<String> salaryStaffIdList;
    public String userId;

    public String getBatch() {
        return this.batch;
    }

    public String getCheckId() {
        return this.checkId;
    }

    public String getEnterpriseId() {
        return this.enterpriseId;
    }

    public String getFukuanrenId() {
        return this.fukuanrenId;
    }

    public String getMonth() {
        return this.month;
    }

    public List<String> getSalaryStaffIdList() {
        return this.salaryStaffIdList;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setFukuanrenId(String fukuanrenId) {
        this.fukuanrenId = fukuanrenId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSalaryStaffIdList(List<String> salaryStaffIdList) {
        this.salaryStaffIdList = salaryStaffIdList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
