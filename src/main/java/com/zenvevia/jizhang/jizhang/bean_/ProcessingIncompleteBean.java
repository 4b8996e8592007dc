/*
 * Holds the strings applicant, employeeId, optional, state, type, userId and workFlowId plus an
 * int named types, each with a plain getter and a void setter.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class ProcessingIncompleteBean {
    public String applicant;//申请人

    public String employeeId;

    public String optional;

    /**
     * state is text here, while classes such as PostSalaryResult_ keep state as an int, so the
     * values are not interchangeable without conversion.
     */
    public String state;

    /**
     * type is a String and types is an int. They are separate fields, so setting one leaves the
     * other untouched, and types reads as 0 until set.
     */
    public String type;

    public int types;

    public String userId;

    public String workFlowId;

    public String getApplicant() {
        return applicant;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getOptional() {
        return optional;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public int getTypes() {
        return types;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkFlowId() {
        return workFlowId;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkFlowId(String workFlowId) {
        this.workFlowId = workFlowId;
    }
}
