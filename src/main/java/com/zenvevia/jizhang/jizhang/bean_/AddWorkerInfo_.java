/*
 * Has the same four fields and accessors as AddEmployee_ but is a separate type with no link to
 * it, so a change to one class leaves the other as it was.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class AddWorkerInfo_ {

    public String userId;
    public String enterpriseId;
    /**
     * Null by default; setEnterpriseEmployee stores the given object itself rather than a copy.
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
