/*
 * Mutable holder for one approval submission: enterprise, approving user and employee number,
 * workflow id, result, remark and reject reason, plus a separate toChecker group of user,
 * enterprise and employee number. Every field is a public String with a plain getter and setter
 * and no validation, so anything unset stays null. Only approveUserId breaks the naming pattern of
 * its accessors.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class ApproveCommitBean {

    public String enterpriseId;
    /**
     * Read and written through getUserId and setUserId rather than accessors named after the
     * field.
     */
    public String approveUserId;
    public String workFlowId;
    /**
     * Free-form string; no allowed values are checked in this class.
     */
    public String approvalResult;
    public String remark;
    public String rejectReason;
    /**
     * The three toChecker fields are set independently of the approver fields; nothing here keeps
     * the two groups consistent.
     */
    public String toCheckerApproveEmployeeNo;
    public String approveEmployeeNo;
    public String toCheckerApprovalUserId;
    public String toCheckerApprovalEnterpriseId;

    public String getApprovalResult() {
        return approvalResult;
    }

    public String getApproveEmployeeNo() {
        return approveEmployeeNo;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getRemark() {
        return remark;
    }

    public String getToCheckerApprovalEnterpriseId() {
        return toCheckerApprovalEnterpriseId;
    }

    public String getToCheckerApprovalUserId() {
        return toCheckerApprovalUserId;
    }

    public String getToCheckerApproveEmployeeNo() {
        return toCheckerApproveEmployeeNo;
    }

    /**
     * Returns approveUserId, the only accessor whose name differs from its field.
     */
    public String getUserId() {
        return approveUserId;
    }

    public String getWorkFlowId() {
        return workFlowId;
    }

    public void setApprovalResult(String approvalResult) {
        this.approvalResult = approvalResult;
    }

    public void setApproveEmployeeNo(String approveEmployeeNo) {
        this.approveEmployeeNo = approveEmployeeNo;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setToCheckerApprovalEnterpriseId(String toCheckerApprovalEnterpriseId) {
        this.toCheckerApprovalEnterpriseId = toCheckerApprovalEnterpriseId;
    }

    public void setToCheckerApprovalUserId(String toCheckerApprovalUserId) {
        this.toCheckerApprovalUserId = toCheckerApprovalUserId;
    }

    public void setToCheckerApproveEmployeeNo(String toCheckerApproveEmployeeNo) {
        this.toCheckerApproveEmployeeNo = toCheckerApproveEmployeeNo;
    }

    /**
     * Writes approveUserId despite the parameter-free userId naming.
     */
    public void setUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    public void setWorkFlowId(String workFlowId) {
        this.workFlowId = workFlowId;
    }
}
