/*
 * Holds one approval step as a mutable record with public fields plus getters and setters. Every
 * getter except getApprovalName returns its field unchanged, and getFullApprovalName gives the
 * approver name as stored. The int fields type, sortNo, payType and salaryIsRemake read 0 until
 * set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import app.util.TextViewUtils;

public class WorkFlow {

    public String id;
    public String workflowId;
    /**
     * approvalId and approvalUserId are separate fields with their own getters and setters, and
     * setting one never updates the other.
     */
    public String approvalId;
    public int type;
    public String approvalUserId;
    /**
     * Holds the raw name given to setApprovalName. Only getApprovalName masks it;
     * getFullApprovalName and this public field return it unmasked.
     */
    public String approvalName;
    public String approvalUserHeadimg;
    public String rejectReason;
    public String remark;
    public String createTime;
    public String updateTime;
    public String jobType;
    /**
     * sortNo is only stored. WorkFlow does not compare or order instances by it.
     */
    public int sortNo;
    public String states;
    public int payType;
    public String billReason;
    public int salaryIsRemake;

    public String getApprovalId() {
        return approvalId;
    }

    // The approver name is returned in masked form
    public String getApprovalName() {
        // maskLastTwo runs on every call with the field as stored, including null, and nothing is
        // cached. A later setApprovalName changes the very next result.
        return TextViewUtils.maskLastTwo(approvalName);
    }

    public String getApprovalUserHeadimg() {
        return approvalUserHeadimg;
    }

    public String getApprovalUserId() {
        return approvalUserId;
    }

    public String getBillReason() {
        return billReason;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Copy a WorkFlow's name through this getter. Feeding getApprovalName's result into
     * setApprovalName would store whatever maskLastTwo returned as the new raw name, and the
     * original could not be read back.
     */
    public String getFullApprovalName() {
        return approvalName;
    }

    public String getId() {
        return id;
    }

    public String getJobType() {
        return jobType;
    }

    public int getPayType() {
        return payType;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getRemark() {
        return remark;
    }

    public int getSalaryIsRemake() {
        return salaryIsRemake;
    }

    public int getSortNo() {
        return sortNo;
    }

    public String getStates() {
        return states;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWorkflowId() {
        return workflowId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public void setApprovalUserHeadimg(String approvalUserHeadimg) {
        this.approvalUserHeadimg = approvalUserHeadimg;
    }

    public void setApprovalUserId(String approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public void setBillReason(String billReason) {
        this.billReason = billReason;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalaryIsRemake(int salaryIsRemake) {
        this.salaryIsRemake = salaryIsRemake;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }
}
