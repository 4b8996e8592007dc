/*
 * Flat request object holding the applicant, the approver, the wording, category and type, the
 * period, the place and attachment ids, filled through setters or the public fields. Every value
 * except fileIds is a String, so nothing is converted, formatted or validated here. Whatever the
 * caller stores is exactly what the object holds. Fields never set remain null.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

/**
 * Request body of a leave, trip or time-off application.
 */
public class UserApproveBean {

    /**
     * The applicant is given both as a user id and as an employee number, and the approver the
     * same way. The two values of each pair are set separately, and nothing here keeps them
     * consistent.
     */
    public String userId;
    public String employeeNo;
    public String enterpriseId;
    public String approveUserId;
    public String approveEmployeeNo;
    public String title;
    public String text;
    public String category;
    public String typeId;
    public String startTime;
    public String endTime;
    /**
     * Duration and businessMoney are Strings, not numbers, so their format (units, decimal places)
     * is whatever the caller puts in.
     */
    public String duration;
    /**
     * Names and codes come in pairs (province/provinceCode, city/cityCode). Setting one member of
     * a pair leaves the other unchanged.
     */
    public String province;
    public String provinceCode;
    public String city;
    public String cityCode;
    public String businessMoney;
    /**
     * Null until set.
     */
    public List<String> fileIds;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getApproveUserId() {
        return approveUserId;
    }

    public void setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    public String getApproveEmployeeNo() {
        return approveEmployeeNo;
    }

    public void setApproveEmployeeNo(String approveEmployeeNo) {
        this.approveEmployeeNo = approveEmployeeNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getBusinessMoney() {
        return businessMoney;
    }

    public void setBusinessMoney(String businessMoney) {
        this.businessMoney = businessMoney;
    }

    public List<String> getFileIds() {
        return fileIds;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getFileIds().
     */
    public void setFileIds(List<String> fileIds) {
        this.fileIds = fileIds;
    }
}
