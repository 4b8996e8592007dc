/*
 * Holds a salary voucher detail response as plain data: an outer object with code, msg, state and
 * an empty extra object wraps a data holder, which carries one workflow record with payment, bank,
 * salary-month and approval fields. Values are public fields, and most also have getter and setter
 * pairs, so code can read or write them either way. The only logic is in getWorkflowList, which
 * orders the approval node list on every read. Reading the public workflowList field directly
 * skips that ordering and returns whatever order was last stored.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Top-level object. The status fields sit beside the data payload, and data stays null until
 * something assigns it, so callers must check it before reaching the workflow record.
 */
public class SalaryVoucherDetail_ {

    /**
     * code and state are plain ints, so each reads as 0 when never assigned.
     */
    public int code;
    public String msg;
    public SalaryVoucherDetailData data;
    /**
     * ExtraBean has no members, so an instance here holds nothing readable.
     */
    public ExtraBean extra;
    public int state;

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

    public SalaryVoucherDetailData getData() {
        return data;
    }

    public void setData(SalaryVoucherDetailData data) {
        this.data = data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Single-field wrapper between the outer object and the workflow record; a null workflow means
     * no record was set.
     */
    public static class SalaryVoucherDetailData {

        public SalaryWorkflow workflow;

        public SalaryWorkflow getWorkflow() {
            return workflow;
        }

        public void setWorkflow(SalaryWorkflow workflow) {
            this.workflow = workflow;
        }

        /**
         * One workflow record. Money amounts are doubles, counters and type flags are ints that
         * default to 0 when never set, and identifiers, times and months stay strings with no
         * parsing or checks here.
         */
        public static class SalaryWorkflow {

            public String id;
            public int alreadyPay;
            public String approvalName;
            public String approveEmployeeId;
            public String approveUserid;
            public String bankName;
            public String bankNum;
            public String batchId;
            public String billPurpose;
            public String billReason;
            public int bussKind;
            public int bussType;
            public String cid;
            public String creaetTime;
            public String currentNode;
            public int isread;
            public int moneyType;
            public int payType;
            public int paymentId;
            public String rejectReason;
            public int salaryIsRemake;
            public String salaryMonth;
            public String salaryMonthStr;
            public int salaryNum;
            /**
             * Held as double, so sums of these amounts carry binary floating-point rounding.
             */
            public double subsidyMoney;
            public double trueMoney;
            /**
             * updateTime has only a getter, so it can be written only by assigning the public
             * field.
             */
            public String updateTime;
            public String userId;
            public String userName;
            public String workflowId;
            /**
             * The setter keeps the caller's list reference, so the in-place sort in
             * getWorkflowList also reorders the caller's list.
             */
            public List<WorkFlow> workflowList;
            public String workflowState;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getAlreadyPay() {
                return alreadyPay;
            }

            public void setAlreadyPay(int alreadyPay) {
                this.alreadyPay = alreadyPay;
            }

            public String getApprovalName() {
                return approvalName;
            }

            public void setApprovalName(String approvalName) {
                this.approvalName = approvalName;
            }

            public String getApproveEmployeeId() {
                return approveEmployeeId;
            }

            public void setApproveEmployeeId(String approveEmployeeId) {
                this.approveEmployeeId = approveEmployeeId;
            }

            public String getApproveUserid() {
                return approveUserid;
            }

            public void setApproveUserid(String approveUserid) {
                this.approveUserid = approveUserid;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankNum() {
                return bankNum;
            }

            public void setBankNum(String bankNum) {
                this.bankNum = bankNum;
            }

            public String getBatchId() {
                return batchId;
            }

            public void setBatchId(String batchId) {
                this.batchId = batchId;
            }

            public String getBillPurpose() {
                return billPurpose;
            }

            public void setBillPurpose(String billPurpose) {
                this.billPurpose = billPurpose;
            }

            public String getBillReason() {
                return billReason;
            }

            public void setBillReason(String billReason) {
                this.billReason = billReason;
            }

            public int getBussKind() {
                return bussKind;
            }

            public void setBussKind(int bussKind) {
                this.bussKind = bussKind;
            }

            public int getBussType() {
                return bussType;
            }

            public void setBussType(int bussType) {
                this.bussType = bussType;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getCreaetTime() {
                return creaetTime;
            }

            public void setCreaetTime(String creaetTime) {
                this.creaetTime = creaetTime;
            }

            public String getCurrentNode() {
                return currentNode;
            }

            public void setCurrentNode(String currentNode) {
                this.currentNode = currentNode;
            }

            public int getIsread() {
                return isread;
            }

            public void setIsread(int isread) {
                this.isread = isread;
            }

            public int getMoneyType() {
                return moneyType;
            }

            public void setMoneyType(int moneyType) {
                this.moneyType = moneyType;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public int getPaymentId() {
                return paymentId;
            }

            public void setPaymentId(int paymentId) {
                this.paymentId = paymentId;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public void setRejectReason(String rejectReason) {
                this.rejectReason = rejectReason;
            }

            public int getSalaryIsRemake() {
                return salaryIsRemake;
            }

            public void setSalaryIsRemake(int salaryIsRemake) {
                this.salaryIsRemake = salaryIsRemake;
            }

            public String getSalaryMonth() {
                return salaryMonth;
            }

            public void setSalaryMonth(String salaryMonth) {
                this.salaryMonth = salaryMonth;
            }

            public String getSalaryMonthStr() {
                return salaryMonthStr;
            }

            public void setSalaryMonthStr(String salaryMonthStr) {
                this.salaryMonthStr = salaryMonthStr;
            }

            public int getSalaryNum() {
                return salaryNum;
            }

            public void setSalaryNum(int salaryNum) {
                this.salaryNum = salaryNum;
            }

            public double getSubsidyMoney() {
                return subsidyMoney;
            }

            public void setSubsidyMoney(double subsidyMoney) {
                this.subsidyMoney = subsidyMoney;
            }

            public double getTrueMoney() {
                return trueMoney;
            }

            public void setTrueMoney(double trueMoney) {
                this.trueMoney = trueMoney;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }


            public String getWorkflowId() {
                return workflowId;
            }

            public void setWorkflowId(String workflowId) {
                this.workflowId = workflowId;
            }

            // Sorts the approval nodes in place by sortNo before returning them.
            public List<WorkFlow> getWorkflowList() {
                // A null list comes back as null without sorting, so callers must handle null as
                // well as an empty list; an empty list sorts to itself.
                if (workflowList == null) return null;
                // Collections.sort is stable, so nodes with equal sortNo keep their existing
                // relative order. The sort runs on every call and changes the stored list itself,
                // and an unmodifiable list makes it throw UnsupportedOperationException.
                Collections.sort(workflowList, new Comparator<WorkFlow>() {
                    @Override
                    public int compare(WorkFlow bill, WorkFlow bill2) {
                        // Ascending by sortNo. For nodes with sortNo 3, 1 and 2, the pair (3, 1)
                        // gives 3 - 1 = 2, a positive result that puts 1 before 3, and the list
                        // ends up 1, 2, 3.
                        return bill.getSortNo() - bill2.getSortNo();
                    }
                });
                return workflowList;
            }

            public void setWorkflowList(List<WorkFlow> workflowList) {
                this.workflowList = workflowList;
            }

            public String getWorkflowState() {
                return workflowState;
            }

            public void setWorkflowState(String workflowState) {
                this.workflowState = workflowState;
            }
        }
    }

    /**
     * Has no members, so an extra object carries no values.
     */
    public static class ExtraBean {
    }
}
