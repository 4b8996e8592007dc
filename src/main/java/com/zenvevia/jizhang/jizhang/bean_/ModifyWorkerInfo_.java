/*
 * Groups an employee id, an enterprise id and a user id, all Strings, with a WorkerInfo_ object
 * held in enterpriseEmployeeVo3. Each field is public, and its getter and setter just read or
 * write it.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class ModifyWorkerInfo_ {

    public String employeeId;
    /**
     * Null until set. The getter returns the same reference, so changes made through it affect
     * this bean.
     */
    public WorkerInfo_ enterpriseEmployeeVo3;
    public String enterpriseId;
    public String userId;



    public String getEmployeeId() {
        return employeeId;
    }

    public WorkerInfo_ getEnterpriseEmployeeVo3() {
        return enterpriseEmployeeVo3;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEnterpriseEmployeeVo3(WorkerInfo_ enterpriseEmployeeVo3) {
        this.enterpriseEmployeeVo3 = enterpriseEmployeeVo3;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
