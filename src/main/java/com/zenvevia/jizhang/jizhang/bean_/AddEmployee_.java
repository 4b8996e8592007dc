/*
 * Carries a user id, an enterprise id, an employee id and a nested WorkerInfo_ record, with plain
 * getters and setters and no checks on any value.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class AddEmployee_ {

    public String userId;
    public String enterpriseId;
    /**
     * Stored by reference: the setter keeps the caller's WorkerInfo_ object, and the field stays
     * null until set.
     */
    public WorkerInfo_ enterpriseEmployee;
    public String employeeId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public WorkerInfo_ getEnterpriseEmployee() {
        return enterpriseEmployee;
    }

    public void setEnterpriseEmployee(WorkerInfo_ enterpriseEmployee) {
        this.enterpriseEmployee = enterpriseEmployee;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

}
