/*
 * Collects one request record through setters only: approver and requester identifiers, start and
 * end times, a title, text and file ids. It has no getters, so its values are read through the
 * public fields.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class WorkOvertimeRecordBean {

    public String approveEmployeeNo;
    public String approveUserId;
    public String employeeNo;
    /**
     * Plain Strings, so no format check or start-before-end check is made.
     */
    public String endTime;
    public String enterpriseId;
    /**
     * Holds the list object given to setFileIds, not a copy, and stays null until set.
     */
    public List<String> fileIds;
    public String startTime;
    public String text;
    public String title;
    public String userId;

    public void setApproveEmployeeNo(String approveEmployeeNo) {
        this.approveEmployeeNo = approveEmployeeNo;
    }

    public void setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setFileIds(List<String> fileIds) {
        this.fileIds = fileIds;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
