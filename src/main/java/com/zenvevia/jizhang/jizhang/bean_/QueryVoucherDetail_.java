/*
 * Holds a voucher-and-workflow result as nested objects: a top level with code, msg, state and
 * data, where data carries one workflow, a voucher list, a bill list and a list of workflow
 * accessory records. Unlike QueryVoucherDetail, most fields have setters, and the workflow's
 * values are Strings except payType. Three getters do more than return a field: getBussType falls
 * back to "-1" for null or empty text, getUserName passes the name through
 * TextViewUtils.maskLastTwo, and getWorkflowList sorts the held list by sortNo before returning
 * it. The nested classes are inner, not static, so each instance needs an enclosing instance to be
 * created.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.text.TextUtils;

import app.util.TextViewUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Top-level holder with a getter and setter for each of its four fields, all of which simply read
 * or replace the field.
 */
public class QueryVoucherDetail_ {

    public int code;
    public String msg;
    public int state;
    /**
     * Null until set, so getData().getWorkflow() needs a null check on data first.
     */
    public VoucherAndWorkflow data;
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public VoucherAndWorkflow getData() {
        return data;
    }

    public void setData(VoucherAndWorkflow data) {
        this.data = data;
    }

    /**
     * Inner class, so creating one needs an enclosing QueryVoucherDetail_, written as outer.new
     * VoucherAndWorkflow().
     */
    public class VoucherAndWorkflow {
        public VoucherWorkerFlow workflow;
        public List<Voucher> voucherList;
        /**
         * Has a getter but no setter, so only direct field assignment replaces it; like
         * voucherList it is returned as held, not copied.
         */
        public List<Bill_> billList;
        public List<WorkFlowAccessoryDTO> workFlowAccessory;


        public List<Bill_> getBillList() {
            return billList;
        }

        public List<Voucher> getVoucherList() {
            return voucherList;
        }

        public List<WorkFlowAccessoryDTO> getWorkFlowAccessory() {
            return workFlowAccessory;
        }

        public void setVoucherList(List<Voucher> voucherList) {
            this.voucherList = voucherList;
        }

        public void setWorkFlowAccessory(List<WorkFlowAccessoryDTO> workFlowAccessory) {
            this.workFlowAccessory = workFlowAccessory;
        }

        public void setWorkflow(VoucherWorkerFlow workflow) {
            this.workflow = workflow;
        }

        public VoucherWorkerFlow getWorkflow() {
            return workflow;
        }

        /**
         * Inner to VoucherAndWorkflow, so creating one needs a VoucherAndWorkflow instance; its
         * five fields are plain text with matching getters and setters.
         */
        public class WorkFlowAccessoryDTO {

            public String id;
            public String enterpriseId;
            public String workflowId;
            public String accessoryUrl;
            public String requestId;

            public String getId() {
                return id;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getWorkflowId() {
                return workflowId;
            }

            public String getAccessoryUrl() {
                return accessoryUrl;
            }

            public String getRequestId() {
                return requestId;
            }


            public void setId(String id) {
                this.id = id;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setWorkflowId(String workflowId) {
                this.workflowId = workflowId;
            }

            public void setAccessoryUrl(String accessoryUrl) {
                this.accessoryUrl = accessoryUrl;
            }

            public void setRequestId(String requestId) {
                this.requestId = requestId;
            }
        }
    }

    /**
     * Inner class holding the workflow. Values are kept as Strings, so numbers and flags stay as
     * text; payType is the only int field and reads 0 when never set.
     */
    public class VoucherWorkerFlow {
        public String alreadyPay;
        public String approvalName;
        public String approveEmployeeId;
        public String approveUserid;
        public String bankName;
        public String bankNum;
        public String batchId;
        public String billPurpose;
        public String billReason;
        public String bussType;
        public String cid;
        public String creaetTime;
        public String isCanChongdi;
        public int payType;
        public String moneyType;
        public String paymentId;
        public String rejectReason;
        public String subsidyMoney;
        public String trueMoney;
        public String updateTime;
        public String userId;
        public String userName;
        public String workflowId;
        public String workflowState;
        public List<WorkFlow> workflowList;
        public String bankCode;
        public String thirdName;
        public String copyId;
        public String userEmployeeId;
        public String rejectId;

        public String workflowNum;
        /**
         * workflowNum and isread both have plain getters and setters with no conversion.
         */
        public String isread;
        public String getWorkflowNum() {
            return workflowNum;
        }

        public void setWorkflowNum(String workflowNum) {
            this.workflowNum = workflowNum;
        }
        public String getAlreadyPay() {
            return alreadyPay;
        }

        public String getApprovalName() {
            return approvalName;
        }

        public String getApproveEmployeeId() {
            return approveEmployeeId;
        }

        public String getApproveUserid() {
            return approveUserid;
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

        /**
         * TextUtils.isEmpty is true for both null and a zero-length String, so either gives "-1";
         * a String of only spaces is not empty and comes back unchanged. setBussType stores the
         * raw value, so reading the public field directly can still give null or empty.
         */
        public String getBussType() {
            if (TextUtils.isEmpty(bussType)){
                return "-1";
            }
            return bussType;
        }

        public String getCid() {
            return cid;
        }

        public String getCreaetTime() {
            return creaetTime;
        }

        /**
         * No setter exists for isCanChongdi, so it changes only through direct field assignment.
         */
        public String getIsCanchongdi() {
            return isCanChongdi;
        }

        public int getPayType() {
            return payType;
        }

        public String getMoneyType() {
            return moneyType;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public String getSubsidyMoney() {
            return subsidyMoney;
        }

        public String getTrueMoney() {
            return trueMoney;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Returns whatever TextViewUtils.maskLastTwo makes of the stored name rather than the
         * field itself; code that needs the name as stored must read the public userName field.
         */
        public String getUserName() {
            return TextViewUtils.maskLastTwo(userName);

        }

        public String getWorkflowId() {
            return workflowId;
        }

        public String getWorkflowState() {
            return workflowState;
        }
        /**
         * Sorts workflowList in place by sortNo on every call, so the list held by the object is
         * changed as well. A null list is returned as null. Equal sortNo values keep their
         * relative order, because the sort is stable.
         */
        public List<WorkFlow> getWorkflowList() {
            if (workflowList == null) return null;
            // The sort replaces list elements in place, so a list given to setWorkflowList that
            // does not support replacing elements makes this call throw
            // UnsupportedOperationException, and a null element makes compare throw
            // NullPointerException.
            Collections.sort(workflowList, new Comparator<WorkFlow>() {
                @Override
                public int compare(WorkFlow workFlow, WorkFlow other) {
                    // Negative when the first step has the smaller sortNo, giving ascending order:
                    // sortNo 3 against 1 gives 2, so the step with 1 is placed first.
                    return workFlow.getSortNo() - other.getSortNo();
                }
            });
            return workflowList;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getThirdName() {
            return thirdName;
        }

        public String getCopyId() {
            return copyId;
        }

        public String getUserEmployeeId() {
            return userEmployeeId;
        }

        public String getRejectId() {
            return rejectId;
        }

        public String getIsread() {
            return isread;
        }

        public void setThirdName(String thirdName) {
            this.thirdName = thirdName;
        }

        public void setUserEmployeeId(String userEmployeeId) {
            this.userEmployeeId = userEmployeeId;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setCopyId(String copyId) {
            this.copyId = copyId;
        }

        public void setAlreadyPay(String alreadyPay) {
            this.alreadyPay = alreadyPay;
        }

        public void setApprovalName(String approvalName) {
            this.approvalName = approvalName;
        }

        public void setApproveEmployeeId(String approveEmployeeId) {
            this.approveEmployeeId = approveEmployeeId;
        }

        public void setApproveUserid(String approveUserid) {
            this.approveUserid = approveUserid;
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

        public void setBillPurpose(String billPurpose) {
            this.billPurpose = billPurpose;
        }

        public void setBillReason(String billReason) {
            this.billReason = billReason;
        }

        public void setBussType(String bussType) {
            this.bussType = bussType;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCreaetTime(String creaetTime) {
            this.creaetTime = creaetTime;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setMoneyType(String moneyType) {
            this.moneyType = moneyType;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public void setRejectId(String rejectId) {
            this.rejectId = rejectId;
        }

        public void setSubsidyMoney(String subsidyMoney) {
            this.subsidyMoney = subsidyMoney;
        }

        public void setTrueMoney(String trueMoney) {
            this.trueMoney = trueMoney;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Stores the name as given; getUserName does not return this value directly but its
         * maskLastTwo result.
         */
        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWorkflowId(String workflowId) {
            this.workflowId = workflowId;
        }

        public void setWorkflowList(List<WorkFlow> workflowList) {
            this.workflowList = workflowList;
        }

        public void setWorkflowState(String workflowState) {
            this.workflowState = workflowState;
        }
    }
}
