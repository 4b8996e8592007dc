/*
 * Holds a workflow-list response: an envelope with code, msg, state, an empty ExtraDTO and a list
 * of DataDTO entries, where each entry carries its own list of NodeListDTO approval nodes. Every
 * field is public, and almost every getter and setter only reads or writes that field, so the
 * field and its accessor behave the same. There are two exceptions: DataDTO.getSmData writes to
 * the debug log before returning, and DataDTO.getUserName returns its stored name passed through
 * TextViewUtils.maskLastTwo. Setters keep the reference they are given and getters return it
 * unchanged, so lists are shared with the caller and are not copied.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.util.Log;

import app.util.TextViewUtils;

import java.util.List;

/**
 * Top-level envelope. code and state are boxed Integers, so they read null rather than 0 when
 * never set, and comparing them to an int literal unboxes them, which throws a
 * NullPointerException on null; check for null first.
 */
public class WorkFlowListBean {


    public Integer code;
    /**
     * Stored and returned as the same list object with no empty-list default, so it can be null,
     * and edits made through getData() change this bean.
     */
    public List<DataDTO> data;
    public ExtraDTO extra;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getState() {
        return state;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Declares no members, so an extra value carries nothing beyond whether the reference is null.
     */
    public static class ExtraDTO {
    }

    /**
     * One workflow entry. The primitive fields (handleNums, isDelete, isShowImg, isSystemMessage)
     * default to 0 or false when never set. The boxed Integer, Double and String fields default to
     * null, so numeric flags such as isCandichong, alreadyPay or payType need a null check before
     * unboxing.
     */
    public static class DataDTO {
        public String approveEmployeeid;
        public String approveUserid;
        public String approvalName;
        public String batchId;
        public String creaetTime;
        public String currentNode;
        public String departmentId;
        public String enterpriseId;
        public Integer isCandichong;
        public Integer alreadyPay;
        /**
         * A primitive int, so an entry with no count reads 0, the same as an explicit zero.
         */
        public int handleNums;
        /**
         * The accessors for this field are named isShowImg() and setShowImg(), so accessor-based
         * code sees a property called showImg while field-based code sees isShowImg; both read and
         * write this same field.
         */
        public boolean isShowImg;
       public String userEmployeeId;
       public Integer salaryIsRemake;
        /**
         * Same naming split as isShowImg: the accessors isSystemMessage() and setSystemMessage()
         * map to a property called systemMessage. systemMessageContent is held separately and is
         * not cleared or checked when this flag changes.
         */
        public boolean isSystemMessage;
        public String systemMessageContent;

        public Integer getAlreadyPay() {
            return alreadyPay;
        }

        public void setAlreadyPay(Integer alreadyPay) {
            this.alreadyPay = alreadyPay;
        }

        public int getHandleNums() {
            return handleNums;
        }

        public void setHandleNums(int handleNums) {
            this.handleNums = handleNums;
        }

        public boolean isShowImg() {
            return isShowImg;
        }

        public void setShowImg(boolean showImg) {
            isShowImg = showImg;
        }

        /**
         * Kept apart from isDel below. This one is a primitive int that reads 0 when unset, while
         * isDel is an Integer that reads null. Neither accessor pair touches the other field, so
         * the two can hold different values and callers must pick the one they mean.
         */
        public int isDelete;

        public Integer getIsDel() {
            return isDel;
        }

        public void setIsDel(Integer isDel) {
            this.isDel = isDel;
        }

        public Integer isDel;

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public boolean isSystemMessage() {
            return isSystemMessage;
        }

        public String getSystemMessageContent() {
            return systemMessageContent;
        }

        public void setSystemMessageContent(String systemMessageContent) {
            this.systemMessageContent = systemMessageContent;
        }

        public void setSystemMessage(boolean systemMessage) {
            isSystemMessage = systemMessage;
        }

        public Integer getIsCandichong() {
            return isCandichong;
        }

        public void setIsCandichong(Integer isCandichong) {
            this.isCandichong = isCandichong;
        }

        public Integer getIsread() {
            return isread;
        }

        public void setIsread(Integer isread) {
            this.isread = isread;
        }

        public String getBillPurpose() {
            return billPurpose;
        }

        public void setBillPurpose(String billPurpose) {
            this.billPurpose = billPurpose;
        }

        public Integer isread;
        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String billPurpose;

        /**
         * The amount is held as a String, unlike subsidyMoney, which is a nullable Double.
         * Arithmetic that combines them must parse this value and null-check the other.
         */
        public String getTrueMoney() {
            return trueMoney;
        }

        public void setTrueMoney(String trueMoney) {
            this.trueMoney = trueMoney;
        }

        public String trueMoney;
        public Integer payType;

        public Integer getPayType() {
            return payType;
        }

        public void setPayType(Integer payType) {
            this.payType = payType;
        }

        public Double getSubsidyMoney() {
            return subsidyMoney;
        }

        public void setSubsidyMoney(Double subsidyMoney) {
            this.subsidyMoney = subsidyMoney;
        }

        public Double subsidyMoney;

        /**
         * Each call logs the current value at debug level under a fixed tag before returning it,
         * so calling it once per list item adds one log line per item. Reading the public smData
         * field directly returns the same value without logging.
         */
        public String getSmData() {
            Log.d("jyl_billcheckdetail", "getSmData: "+smData);
            return smData;

        }

        public void setSmData(String smData) {
            this.smData = smData;
        }

        public String smData;

        /**
         * The salaryNum, salaryMonth and moneyType accessors are plain pass-throughs to nullable
         * Integer fields and do no range checking.
         */
        public Integer getSalaryNum() {
            return salaryNum;
        }

        public void setSalaryNum(Integer salaryNum) {
            this.salaryNum = salaryNum;
        }

        public Integer getSalaryMonth() {
            return salaryMonth;
        }

        public void setSalaryMonth(Integer salaryMonth) {
            this.salaryMonth = salaryMonth;
        }

        public Integer getMoneyType() {
            return moneyType;
        }

        public void setMoneyType(Integer moneyType) {
            this.moneyType = moneyType;
        }

        public Integer salaryNum;
        public Integer salaryMonth;
        public Integer moneyType;
        public String getApprovalName() {
            return approvalName;
        }

        public void setApprovalName(String approvalName) {
            this.approvalName = approvalName;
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

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public List<NodeListDTO> getNodeList() {
            return nodeList;
        }

        public void setNodeList(List<NodeListDTO> nodeList) {
            this.nodeList = nodeList;
        }

        /**
         * Stored by reference and may be null. Each node carries preNode, nextNode and sortNo, but
         * nothing in this class sorts the list or links nodes to each other, so any order the UI
         * needs is up to the caller.
         */
        public List<NodeListDTO> nodeList;
        public String outId;
        public String rejectReason;
        public String remark;
        public String role;
        public String updateTime;
        public String userHeadimg;
        public String userId;
        public String userName;

        /**
         * salaryIsRemake is an Integer, so null (never set) differs from 0.
         */
        public Integer getSalaryIsRemake() {
            return salaryIsRemake;
        }

        public void setSalaryIsRemake(Integer salaryIsRemake) {
            this.salaryIsRemake = salaryIsRemake;
        }

        public String workflowId;
        public String workflowName;
        public Integer bussKind;
        public Integer bussType;
        public String workflowState;

        public String getUserEmployeeId() {
            return userEmployeeId;
        }

        public void setUserEmployeeId(String userEmployeeId) {
            this.userEmployeeId = userEmployeeId;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getApproveEmployeeid() {
            return approveEmployeeid;
        }

        public void setApproveEmployeeid(String approveEmployeeid) {
            this.approveEmployeeid = approveEmployeeid;
        }

        public String getApproveUserid() {
            return approveUserid;
        }

        public void setApproveUserid(String approveUserid) {
            this.approveUserid = approveUserid;
        }

        public String getBillReason() {
            return billReason;
        }

        public void setBillReason(String billReason) {
            this.billReason = billReason;
        }

        public String billReason;
        public String getOutId() {
            return outId;
        }

        public void setOutId(String outId) {
            this.outId = outId;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserHeadimg() {
            return userHeadimg;
        }

        public void setUserHeadimg(String userHeadimg) {
            this.userHeadimg = userHeadimg;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Does not return the stored field: the value goes through TextViewUtils.maskLastTwo
         * first, so getUserName() and the userName field can differ. A round trip such as
         * setUserName(getUserName()) stores the transformed value instead of the original. Code
         * that needs the raw name must read the field.
         */
        public String getUserName() {
            return TextViewUtils.maskLastTwo(userName);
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

        public String getWorkflowName() {
            return workflowName;
        }

        public void setWorkflowName(String workflowName) {
            this.workflowName = workflowName;
        }

        public Integer getBussKind() {
            return bussKind;
        }

        public void setBussKind(Integer bussKind) {
            this.bussKind = bussKind;
        }

        public Integer getBussType() {
            return bussType;
        }

        public void setBussType(Integer bussType) {
            this.bussType = bussType;
        }

        /**
         * workflowNum is boxed, so it reads null rather than 0 when absent.
         */
        public Integer workflowNum;

        public Integer getWorkflowNum() {
            return workflowNum;
        }

        public void setWorkflowNum(Integer workflowNum) {
            this.workflowNum = workflowNum;
        }

        public String getWorkflowState() {
            return workflowState;
        }

        public void setWorkflowState(String workflowState) {
            this.workflowState = workflowState;
        }

        /**
         * One approval node within an entry's nodeList. Its userId, role, remark, rejectReason and
         * updateTime are separate copies of same-named DataDTO fields, so setting one on a node
         * does not change its parent entry and the two can disagree.
         */
        public static class NodeListDTO {
            public String employeeId;
            public String enterpriseId;
            public String nextNode;
            /**
             * nodeType, sortNo and type are boxed Integers, so sorting nodes by sortNo must handle
             * nulls or the comparison unboxes null and throws.
             */
            public Integer nodeType;
            public String preNode;
            public String rejectReason;
            public String remark;
            public String role;
            public Integer sortNo;
            public String states;
            public Integer type;
            public String updateTime;
            public String userHeadimg;
            public String userId;
            public String userName;
            public String workflowId;
            /**
             * Typed as Object, unlike the String creaetTime in DataDTO, so it holds whatever value
             * was assigned. Callers must check its runtime type before casting or formatting it.
             */
            public Object creaetTime;

            public Object getCreaetTime() {
                return creaetTime;
            }

            public void setCreaetTime(Object creaetTime) {
                this.creaetTime = creaetTime;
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

            public String getNextNode() {
                return nextNode;
            }

            public void setNextNode(String nextNode) {
                this.nextNode = nextNode;
            }

            public Integer getNodeType() {
                return nodeType;
            }

            public void setNodeType(Integer nodeType) {
                this.nodeType = nodeType;
            }

            public String getPreNode() {
                return preNode;
            }

            public void setPreNode(String preNode) {
                this.preNode = preNode;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public void setRejectReason(String rejectReason) {
                this.rejectReason = rejectReason;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public Integer getSortNo() {
                return sortNo;
            }

            public void setSortNo(Integer sortNo) {
                this.sortNo = sortNo;
            }

            public String getStates() {
                return states;
            }

            public void setStates(String states) {
                this.states = states;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUserHeadimg() {
                return userHeadimg;
            }

            public void setUserHeadimg(String userHeadimg) {
                this.userHeadimg = userHeadimg;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * Returns the stored name unchanged, unlike DataDTO.getUserName, so the same person's
             * name can appear differently in the entry and in its nodes.
             */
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

        }
    }
}
