/*
 * Holds four strings, a check id, an approver name, an employee id and an enterprise id, each with
 * a plain getter and setter; all start as null.
 */
package com.zenvevia.jizhang.jizhang.bean_;

/**
 * 审计打卡人和打卡的id
 */
public class ApproverClockDataBean {

    public String checkId;
    /**
     * Stored and returned unchanged; unlike the name getters in BillCheckDetail_, nothing here
     * passes it through masking.
     */
    public String approverName;
    public String employeeId;
    public String enterpriseId;

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
