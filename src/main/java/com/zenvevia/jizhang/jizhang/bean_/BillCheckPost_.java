/*
 * Collects the values for one approval step: the result, reject reason and remark, workflow,
 * enterprise and user ids, and employee ids, numbers and user ids grouped under the op, approve,
 * toChecker and fukuan prefixes. Eight setters return this and each has a matching getter. The ten
 * fields from opEmployeeId to toUserId have only void setters and are read through their public
 * fields.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class BillCheckPost_ {

    public String approvalResult;
    public String enterpriseId;
    public String fukuanrenId;
    public String rejectReason;
    public String remark;
    public String workFlowId;
    public String userId;
    public String toCheckerApproval;

    /**
     * These ten fields, through toUserId, have no getters; callers fill them with void setters and
     * read them as public fields.
     */
    public String opEmployeeId;
    public String opEmployeeNo;
    public String opUserId;
    public String approveEmployeeId;
    public String approveEmployeeNo;
    public String approveUserId;
    public String toCheckerApprovaEmployeeId;
    public String toCheckerApproveEmployeeNo;
    public String toCheckerApprovalUserId;
    public String toUserId;

    public String fukuanEmployeeId;

    public String getApprovalResult() {
        return approvalResult;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getFukuanEmployeeId() {
        return fukuanEmployeeId;
    }

    public String getFukuanrenId() {
        return fukuanrenId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getRemark() {
        return remark;
    }

    public String getToCheckerApproval() {
        return toCheckerApproval;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkFlowId() {
        return workFlowId;
    }

    /**
     * Chains, as in new
     * BillCheckPost_().setEnterpriseId(e).setUserId(u).setWorkFlowId(w).setApprovalResult(r); void
     * setters such as setOpUserId must then be separate statements.
     */
    public BillCheckPost_ setApprovalResult(String approvalResult) {
        this.approvalResult = approvalResult;
        return this;
    }

    public void setApproveEmployeeId(String approveEmployeeId) {
        this.approveEmployeeId = approveEmployeeId;
    }

    public void setApproveEmployeeNo(String approveEmployeeNo) {
        this.approveEmployeeNo = approveEmployeeNo;
    }

    public void setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    public BillCheckPost_ setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
        return this;
    }

    /**
     * fukuanEmployeeId and fukuanrenId are separate fields, each with its own setter; only the
     * fukuanrenId setter chains.
     */
    public void setFukuanEmployeeId(String fukuanEmployeeId) {
        this.fukuanEmployeeId = fukuanEmployeeId;
    }

    public BillCheckPost_ setFukuanrenId(String fukuanrenId) {
        this.fukuanrenId = fukuanrenId;
        return this;
    }

    public void setOpEmployeeId(String opEmployeeId) {
        this.opEmployeeId = opEmployeeId;
    }

    public void setOpEmployeeNo(String opEmployeeNo) {
        this.opEmployeeNo = opEmployeeNo;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    public BillCheckPost_ setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
        return this;
    }

    public BillCheckPost_ setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * The field and the setter both spell toCheckerApprova without the final l, unlike
     * toCheckerApproval.
     */
    public void setToCheckerApprovaEmployeeId(String toCheckerApprovaEmployeeId) {
        this.toCheckerApprovaEmployeeId = toCheckerApprovaEmployeeId;
    }

    /**
     * Writes toCheckerApproveEmployeeNo; the parameter shadows the approveEmployeeNo field, which
     * this call leaves unchanged.
     */
    public void setToCheckerApprovaEmployeeNo(String approveEmployeeNo) {
        this.toCheckerApproveEmployeeNo = approveEmployeeNo;
    }

    public BillCheckPost_ setToCheckerApproval(String toCheckerApproval) {
        this.toCheckerApproval = toCheckerApproval;
        return this;
    }

    /**
     * Writes toCheckerApprovalUserId; the parameter shadows the toUserId field, which is not
     * touched.
     */
    public void setToCheckerApprovalUserId(String toUserId) {
        this.toCheckerApprovalUserId = toUserId;
    }

    /**
     * Writes toUserId; the parameter shadows opUserId, which stays unchanged, so set both
     * separately when both are needed.
     */
    public void setToUserId(String opUserId) {
        this.toUserId = opUserId;
    }

    public BillCheckPost_ setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public BillCheckPost_ setWorkFlowId(String workFlowId) {
        this.workFlowId = workFlowId;
        return this;
    }
}
