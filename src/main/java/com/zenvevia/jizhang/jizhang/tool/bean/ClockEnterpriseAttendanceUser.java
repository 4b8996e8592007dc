/*
 * Carries one attendance user's name, employee number, enterprise and user IDs, an Integer flag
 * and a list of place IDs, each public field mirrored by a plain getter and setter.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class ClockEnterpriseAttendanceUser {

    public String employeeName;
    public String employeeNo;
    public String enterpriseId;
    /**
     * Boxed Integer, so it is null when never set; unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer flag;
    public List<String> placeIds;
    public String userId;

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public Integer getFlag() {
        return flag;
    }

    public List<String> getPlaceIds() {
        return placeIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getPlaceIds.
     */
    public void setPlaceIds(List<String> placeIds) {
        this.placeIds = placeIds;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
