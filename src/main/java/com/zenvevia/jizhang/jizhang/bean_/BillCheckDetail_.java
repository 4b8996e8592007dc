/*
 * Holds one bill check record: amounts, bank details, bill purpose and reason, workflow ids and
 * state, reject data and a list of WorkFlow entries, plus flags for image display and system
 * messages. Most getters return their field unchanged. The two name getters pass the value through
 * TextViewUtils.maskLastTwo, and getSmData writes a debug log line on each call. Thirteen setters
 * return this so they can be chained, and the rest return void. bussKind has a getter and no
 * setter, so it is set only through its public field.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.util.Log;

import app.util.TextViewUtils;

import java.util.List;

public class BillCheckDetail_ {

    /**
     * Money and count values are strings, so any sum or comparison must parse them first; a null
     * or empty value is passed on unchanged.
     */
    public String trueMoney;
    public String creaetTime;
    public String bankCode;
    public String bankName;
    public String paymentId;
    public String userHeadimg;
    public String subsidyMoney;
    public String jobType;
    public String userName;
    /**
     * Int fields such as this one, alreadyPay, bussType, isDelete, bussKind and handleNums read 0
     * when never set, which cannot be told apart from an explicit 0.
     */
    public int salaryIsRemake;
    public String workflowId;
    public String billPurpose;
    public String salaryNum;
    public String userId;
    public String billReason;
    public String approveEmployeeId;
    public String workflowState;
    public int alreadyPay;
    public String approvalName;
    public String approveUserid;
    public String thirdName;
    public String payType;
    public String rejectReason;
    public String rejectId;
    public String bankNum;

    public String copyId; //抄送日志id
    public String isread; //是否已读

    public String updateTime;
    public int bussType;
    public int isDelete;
    public int bussKind;

    /**
     * Null until set; the setter keeps the caller's list, so edits made to it after
     * setWorkflowList are seen here.
     */
    public List<WorkFlow> workflowList;

    public String moneyType;
    public String cid;

    public String smData;
    public String userEmployeeId;

    public int handleNums;
    public String workflowNum;

    /**
     * The field and its getter share the name isShowImg, and the setter is setShowImg; both are
     * legal Java, and the field defaults to false.
     */
    public boolean isShowImg;

    /**
     * Same pattern as isShowImg: read with isSystemMessage(), written with setSystemMessage(),
     * default false.
     */
    public boolean isSystemMessage;
    public String systemMessageContent;

    /**
     * Plain string with a getter and a void setter; nothing here ties it to workflowId or
     * paymentId.
     */
    public String batchId;

    public int getAlreadyPay() {
        return alreadyPay;
    }

    /**
     * Returns what maskLastTwo gives for the field, not the stored field itself, so
     * setApprovalName(x) followed by this getter need not give back x; read the public field for
     * the value as set.
     */
    public String getApprovalName() {
        return TextViewUtils.maskLastTwo(approvalName);
    }

    public String getApproveEmployeeId() {
        return approveEmployeeId;
    }

    public String getApproveUserid() {
        return approveUserid;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBillPurpose() {
        return billPurpose;
    }

    public String getBillReason() {
        return billReason;
    }

    public int getBussKind() {
        return bussKind;
    }

    public int getBussType() {
        return bussType;
    }

    public String getCid() {
        return cid;
    }

    public String getCopyId() {
        return copyId;
    }

    public String getCreaetTime() {
        return creaetTime;
    }

    public int getHandleNums() {
        return handleNums;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getIsread() {
        return isread;
    }

    public String getJobType() {
        return jobType;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getPayType() {
        return payType;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getRejectId() {
        return rejectId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public int getSalaryIsRemake() {
        return salaryIsRemake;
    }

    public String getSalaryNum() {
        return salaryNum;
    }

    public String getSmData() {
        // Logs under the tag jyl_billcheckdetail on every call before returning the field, so
        // frequent reads fill the debug log.
        Log.d("jyl_billcheckdetail", "getSmData: " + smData);

        return smData;
    }

    public String getSubsidyMoney() {
        return subsidyMoney;
    }

    public String getSystemMessageContent() {
        return systemMessageContent;
    }

    public String getThirdName() {
        return thirdName;
    }

    public String getTrueMoney() {
        return trueMoney;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserEmployeeId() {
        return userEmployeeId;
    }

    public String getUserHeadimg() {
        return userHeadimg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        // Masked in the same way as getApprovalName; the public userName field keeps the value as
        // set.
        return TextViewUtils.maskLastTwo(userName);
    }

    public String getWorkflowId() {
        return workflowId;
    }

    public List<WorkFlow> getWorkflowList() {
        return workflowList;
    }

    public String getWorkflowNum() {
        return workflowNum;
    }

    public String getWorkflowState() {
        return workflowState;
    }

    public boolean isShowImg() {
        return isShowImg;
    }

    public boolean isSystemMessage() {
        return isSystemMessage;
    }

    public void setAlreadyPay(int alreadyPay) {
        this.alreadyPay = alreadyPay;
    }

    /**
     * One of the thirteen chaining setters, so calls such as
     * setApprovalName(a).setUserId(u).setWorkflowId(w) can be written as one expression.
     */
    public BillCheckDetail_ setApprovalName(String approvalName) {
        this.approvalName = approvalName;
        return this;
    }

    public BillCheckDetail_ setApproveEmployeeId(String approveEmployeeId) {
        this.approveEmployeeId = approveEmployeeId;
        return this;
    }

    public BillCheckDetail_ setApproveUserid(String approveUserid) {
        this.approveUserid = approveUserid;
        return this;
    }

    /**
     * Void setter: a chain must end before this call, since it returns nothing to call on.
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public BillCheckDetail_ setBillPurpose(String billPurpose) {
        this.billPurpose = billPurpose;
        return this;
    }

    public BillCheckDetail_ setBillReason(String billReason) {
        this.billReason = billReason;
        return this;
    }

    /**
     * Returns this like the other chaining setters; there is no setBussKind, so bussKind changes
     * only by writing the field.
     */
    public BillCheckDetail_ setBussType(int bussType) {
        this.bussType =bussType ;
        return this;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCopyId(String copyId) {
        this.copyId = copyId;
    }

    public void setCreaetTime(String creaetTime) {
        this.creaetTime = creaetTime;
    }

    /**
     * Stores the count as given; negative values are not rejected.
     */
    public void setHandleNums(int handleNums) {
        this.handleNums = handleNums;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public BillCheckDetail_ setJobType(String jobType) {
        this.jobType = jobType;
        return this;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setRejectId(String rejectId) {
        this.rejectId = rejectId;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setSalaryIsRemake(int salaryIsRemake) {
        this.salaryIsRemake = salaryIsRemake;
    }

    public void setSalaryNum(String salaryNum) {
        this.salaryNum = salaryNum;
    }

    /**
     * Writes isShowImg; the parameter name drops the is prefix.
     */
    public void setShowImg(boolean showImg) {
        isShowImg = showImg;
    }

    public void setSmData(String smData) {
        this.smData = smData;
    }

    public BillCheckDetail_ setSubsidyMoney(String subsidyMoney) {
        this.subsidyMoney = subsidyMoney;
        return this;
    }

    public void setSystemMessage(boolean systemMessage) {
        isSystemMessage = systemMessage;
    }

    public void setSystemMessageContent(String systemMessageContent) {
        this.systemMessageContent = systemMessageContent;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public BillCheckDetail_ setTrueMoney(String trueMoney) {
        this.trueMoney = trueMoney;
        return this;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserEmployeeId(String userEmployeeId) {
        this.userEmployeeId = userEmployeeId;
    }

    public BillCheckDetail_ setUserHeadimg(String userHeadimg) {
        this.userHeadimg = userHeadimg;
        return this;
    }

    public BillCheckDetail_ setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Stores the name as given; masking happens only on read in getUserName.
     */
    public BillCheckDetail_ setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public BillCheckDetail_ setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
        return this;
    }

    /**
     * Stores the list reference itself; passing null clears it.
     */
    public void setWorkflowList(List<WorkFlow> workflowList) {
        this.workflowList = workflowList;
    }

    public void setWorkflowNum(String workflowNum) {
        this.workflowNum = workflowNum;
    }

    /**
     * Takes any string; no set of allowed workflow states is enforced here.
     */
    public void setWorkflowState(String workflowState) {
        this.workflowState = workflowState;
    }
}
