/*
 * Holds one flat set of values with no nesting: Strings for enterpriseId, employeeNo, userId and
 * employeeName, and Integer flag and placeId. The Integer fields stay null until set, so unboxing
 * them without a check throws NullPointerException. Each accessor only reads or assigns a public
 * field.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class AttendanceUserSetBean {

    public String enterpriseId;
    public String employeeNo;
    /**
     * Stored as given, with no set of allowed values enforced here.
     */
    public Integer flag;
    public Integer placeId;
    public String userId;
    public String employeeName;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public Integer getFlag() {
        return flag;
    }

    public Integer getPlaceId() {
        return placeId;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setPlaceId(Integer placeId) {
        this.placeId = placeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }
}
