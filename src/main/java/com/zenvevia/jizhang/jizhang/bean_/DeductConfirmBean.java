/*
 * Carries a request of an enterprise id, a user id and a year, together with a list of
 * per-employee entries that each pair an employee id with a confirm string. The fields are public
 * and the accessors read and write those same fields, so both routes see one shared state.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class DeductConfirmBean {

    public String enterpriseId;

    public String userId;
    public String year;
    /**
     * Null until set; setEmployeeIds keeps the caller's list reference, so later edits to that
     * list show through here.
     */
    public List<EmployeeIdsBean> employeeIds;

    public List<EmployeeIdsBean> getEmployeeIds() {
        return employeeIds;
    }

    public void setEmployeeIds(List<EmployeeIdsBean> employeeIds) {
        this.employeeIds = employeeIds;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public static class EmployeeIdsBean {

        public String confirm;
        public String employeeId;

        public String getConfirm() {
            return confirm;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }
    }
}
