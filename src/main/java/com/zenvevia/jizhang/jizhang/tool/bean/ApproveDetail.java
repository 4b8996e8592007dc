/*
 * Holds one response as nested plain objects: an envelope of code, msg, state and extra wraps a
 * DataDTO, which carries a list of RecordDTO entries and one JzPubWorkflowDTO whose workflowNodes
 * list holds WorkflowNodesDTO entries. Every field is public and also has a getter and setter that
 * only read or assign it, so values can be set and read either way with no checks, defaults or
 * copying. Nothing here fills the objects. Readers walk from data to record or jzPubWorkflow and
 * then to workflowNodes, checking for null at each step, since no field is initialised.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

/**
 * All five envelope fields start null, so int c = getCode() on a fresh instance throws
 * NullPointerException when it unboxes; check for null first.
 */
public class ApproveDetail {

    /**
     * An Integer rather than an int, so an unset code stays null and is not the same as 0. Compare
     * it with equals, because == on two Integer objects compares references and only reliably
     * matches cached values from -128 to 127.
     */
    public Integer code;
    public String msg;
    /**
     * The only link to the records and the workflow. getData returns null until setData runs, so a
     * chain like getData().getRecord() needs a null check at each step.
     */
    public DataDTO data;
    /**
     * Held apart from code and never compared with it here, so checking one tells a caller nothing
     * about the other.
     */
    public Integer state;
    /**
     * Typed as ExtraDTO, which declares no fields, so even a non-null value carries nothing
     * readable beyond the fact that it was set.
     */
    public ExtraDTO extra;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public Integer getState() {
        return state;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the given reference without copying it. Later changes made through that DataDTO show
     * up here, and passing null clears the payload.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    /**
     * Has no fields or methods of its own; an instance can be created and assigned but holds no
     * values.
     */
    public static class ExtraDTO {
    }

    /**
     * Pairs a list of record entries with one workflow summary. The two are set independently, and
     * nothing here checks that a record's workflowState agrees with the workflow's.
     */
    public static class DataDTO {

        /**
         * Null and an empty list are both possible and differ: null means setRecord was never
         * called or was given null, so iterate only after checking.
         */
        public List<RecordDTO> record;
        /**
         * A single workflow object rather than a list, so a payload carries at most one workflow
         * however many records it has.
         */
        public JzPubWorkflowDTO jzPubWorkflow;

        public List<RecordDTO> getRecord() {
            return record;
        }

        public JzPubWorkflowDTO getJzPubWorkflow() {
            return jzPubWorkflow;
        }

        /**
         * Keeps the caller's list itself. Adding to that list afterwards also changes what
         * getRecord returns, and two payloads given the same list share it.
         */
        public void setRecord(List<RecordDTO> record) {
            this.record = record;
        }

        public void setJzPubWorkflow(JzPubWorkflowDTO jzPubWorkflow) {
            this.jzPubWorkflow = jzPubWorkflow;
        }

        /**
         * No field of DataDTO has this type, so other code builds and reads its instances. Its own
         * workflowId and workflowState strings are not linked to jzPubWorkflow here.
         */
        public static class MinerRecordsDTO {

            public String createTime;
            public String date;
            public String employeeNo;
            public String enterpriseId;
            public String minerId;
            /**
             * Declared as Object while createTime is a String, so whatever is stored passes
             * through untyped. Test it with instanceof before treating it as text or a number.
             */
            public Object updateTime;
            public String userId;
            public String workflowId;
            public String workflowState;

            public String getCreateTime() {
                return createTime;
            }

            public String getDate() {
                return date;
            }

            public String getEmployeeNo() {
                return employeeNo;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getMinerId() {
                return minerId;
            }

            /**
             * Returns exactly the object stored, with no conversion. A caller expecting a String
             * must cast, which throws ClassCastException if another type was set.
             */
            public Object getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public String getWorkflowId() {
                return workflowId;
            }

            public String getWorkflowState() {
                return workflowState;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setEmployeeNo(String employeeNo) {
                this.employeeNo = employeeNo;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setMinerId(String minerId) {
                this.minerId = minerId;
            }

            /**
             * Accepts any object, including null, and stores it as is.
             */
            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setWorkflowId(String workflowId) {
                this.workflowId = workflowId;
            }

            public void setWorkflowState(String workflowState) {
                this.workflowState = workflowState;
            }
        }

        /**
         * One entry of DataDTO.record, with eighteen public fields plus fileList. Values are
         * stored exactly as set: the date and time strings are not parsed, and no field is checked
         * against another.
         */
        public static class RecordDTO {

            /**
             * Boxed, like type and enableApprove, so each may be null; unboxing any of them
             * without a check throws NullPointerException.
             */
            public Integer category;
            public String remarks;
            public String placeName;
            /**
             * An Integer, not a boolean, so the code does not limit it to two values; compare it
             * with equals against the expected number after a null check.
             */
            public Integer enableApprove;
            public String approveEmployeeNo;
            public String id;
            public Integer type;
            public String employeeNo;
            /**
             * Has a getter but no setter in this class, so only direct assignment to this public
             * field gives it a value; otherwise getMinerDate returns null.
             */
            public String minerDate;
            public String placeId;
            public String createTime;
            public String enterpriseId;
            public String workflowState;
            /**
             * clockTime and requiredClockTime are both plain strings, so comparing them as times
             * needs parsing by the caller. Nothing here fixes their format, and string comparison
             * orders them correctly only if both use the same fixed-width layout.
             */
            public String clockTime;
            public String requiredClockTime;
            public String approveEnterpriseId;
            /**
             * Object here but String in the workflow and node classes, so code that copies update
             * times between these types needs a conversion.
             */
            public Object updateTime;
            public String userId;

            public Integer getCategory() {
                return category;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getPlaceName() {
                return placeName;
            }

            public Integer getEnableApprove() {
                return enableApprove;
            }

            public String getApproveEmployeeNo() {
                return approveEmployeeNo;
            }

            public String getId() {
                return id;
            }

            public Integer getType() {
                return type;
            }

            public String getEmployeeNo() {
                return employeeNo;
            }

            public String getMinerDate() {
                return minerDate;
            }

            public String getPlaceId() {
                return placeId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getWorkflowState() {
                return workflowState;
            }

            public String getClockTime() {
                return clockTime;
            }

            public String getApproveEnterpriseId() {
                return approveEnterpriseId;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public void setCategory(Integer category) {
                this.category = category;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setPlaceName(String placeName) {
                this.placeName = placeName;
            }

            public void setEnableApprove(Integer enableApprove) {
                this.enableApprove = enableApprove;
            }

            public void setApproveEmployeeNo(String approveEmployeeNo) {
                this.approveEmployeeNo = approveEmployeeNo;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setEmployeeNo(String employeeNo) {
                this.employeeNo = employeeNo;
            }

            public void setPlaceId(String placeId) {
                this.placeId = placeId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setWorkflowState(String workflowState) {
                this.workflowState = workflowState;
            }

            public void setClockTime(String clockTime) {
                this.clockTime = clockTime;
            }

            public void setApproveEnterpriseId(String approveEnterpriseId) {
                this.approveEnterpriseId = approveEnterpriseId;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getRequiredClockTime() {
                return requiredClockTime;
            }

            public void setRequiredClockTime(String requiredClockTime) {
                this.requiredClockTime = requiredClockTime;
            }

            /**
             * Declared after the methods and reached through accessors named JzClockFileList. By
             * field name this list is fileList, while bean-style accessor naming gives
             * jzClockFileList; both names refer to the same stored list.
             */
            public List<String> fileList;

            // Accessors for fileList
            public List<String> getJzClockFileList() {
                return fileList;
            }

            /**
             * Stores the list reference without copying it, so later edits to the passed list are
             * visible through getJzClockFileList.
             */
            public void setJzClockFileList(List<String> fileList) {
                this.fileList = fileList;
            }
        }

        /**
         * One workflow summary made of strings, boxed numbers, two Double amounts and the node
         * list, each set independently. Nothing here derives one field from another, such as a
         * total or the current node.
         */
        public static class JzPubWorkflowDTO {

            public String bankCode;
            public Integer salaryMonth;
            public String remark;
            public Integer alreadyPay;
            public String approveUserid;
            /**
             * Money is held as a Double, so sums follow binary floating point: 0.1 + 0.2 gives
             * 0.30000000000000004, and rounding for display is the caller's job. A null value
             * throws NullPointerException when unboxed.
             */
            public Double subsidyMoney;
            public Integer workflowNum;
            public String paymentId;
            public String userId;
            public String userName;
            public String approveEmployeeId;
            /**
             * Spelled creaetTime in the field and in both accessors, so any code or data matched
             * by name must use this exact spelling.
             */
            public String creaetTime;
            public String userHeadimg;
            public String billPurpose;
            public String departmentId;
            /**
             * isDel and isread are Integer flags rather than booleans. Nothing restricts them to
             * two values, so compare them with equals after a null check.
             */
            public Integer isDel;
            public Integer isread;
            public String billReason;
            /**
             * A String here, unlike the Object updateTime in the record classes.
             */
            public String updateTime;
            public String bankNum;
            public String batchId;
            public Integer payType;
            /**
             * Kept apart from subsidyMoney. Nothing in this class computes one amount from the
             * other, so whoever fills the object must set both.
             */
            public Double trueMoney;
            public String userEmployeeId;
            public Integer isCandichong;
            public String approvalName;
            public Integer rejectId;
            public String cid;
            public String workflowId;
            public Integer moneyType;
            public String bankName;
            public Integer salaryNum;
            public Integer bussType;
            public Integer bussKind;
            public String thirdName;
            public String workflowState;
            public String rejectReason;
            /**
             * A plain string held apart from workflowNodes; this class does not check that it
             * matches any node in that list.
             */
            public String currentNode;
            public Integer salaryIsRemake;
            /**
             * The order is whatever order the list was given in. Each node also has a sortNo, but
             * nothing here sorts by it, so callers who want that order must sort a copy
             * themselves.
             */
            public List<WorkflowNodesDTO> workflowNodes;

            public String getBankCode() {
                return bankCode;
            }

            public Integer getSalaryMonth() {
                return salaryMonth;
            }

            public String getRemark() {
                return remark;
            }

            public Integer getAlreadyPay() {
                return alreadyPay;
            }

            public String getApproveUserid() {
                return approveUserid;
            }

            public Double getSubsidyMoney() {
                return subsidyMoney;
            }

            public Integer getWorkflowNum() {
                return workflowNum;
            }

            public String getPaymentId() {
                return paymentId;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getApproveEmployeeId() {
                return approveEmployeeId;
            }

            public String getCreaetTime() {
                return creaetTime;
            }

            public String getUserHeadimg() {
                return userHeadimg;
            }


            public String getBillPurpose() {
                return billPurpose;
            }

            public String getDepartmentId() {
                return departmentId;
            }

            public Integer getIsDel() {
                return isDel;
            }

            public Integer getIsread() {
                return isread;
            }

            public String getBillReason() {
                return billReason;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getBankNum() {
                return bankNum;
            }

            public String getBatchId() {
                return batchId;
            }

            public Integer getPayType() {
                return payType;
            }

            public Double getTrueMoney() {
                return trueMoney;
            }

            public String getUserEmployeeId() {
                return userEmployeeId;
            }

            public Integer getIsCandichong() {
                return isCandichong;
            }

            public String getApprovalName() {
                return approvalName;
            }

            public Integer getRejectId() {
                return rejectId;
            }

            public String getCid() {
                return cid;
            }

            public String getWorkflowId() {
                return workflowId;
            }

            public Integer getMoneyType() {
                return moneyType;
            }

            public String getBankName() {
                return bankName;
            }

            public Integer getSalaryNum() {
                return salaryNum;
            }

            public Integer getBussType() {
                return bussType;
            }

            public Integer getBussKind() {
                return bussKind;
            }

            public String getThirdName() {
                return thirdName;
            }

            public String getWorkflowState() {
                return workflowState;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public String getCurrentNode() {
                return currentNode;
            }

            public Integer getSalaryIsRemake() {
                return salaryIsRemake;
            }

            /**
             * Returns the stored list itself, so sorting or editing the result also changes this
             * object's list.
             */
            public List<WorkflowNodesDTO> getWorkflowNodes() {
                return workflowNodes;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public void setSalaryMonth(Integer salaryMonth) {
                this.salaryMonth = salaryMonth;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setAlreadyPay(Integer alreadyPay) {
                this.alreadyPay = alreadyPay;
            }

            public void setApproveUserid(String approveUserid) {
                this.approveUserid = approveUserid;
            }

            public void setSubsidyMoney(Double subsidyMoney) {
                this.subsidyMoney = subsidyMoney;
            }

            public void setWorkflowNum(Integer workflowNum) {
                this.workflowNum = workflowNum;
            }

            public void setPaymentId(String paymentId) {
                this.paymentId = paymentId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setApproveEmployeeId(String approveEmployeeId) {
                this.approveEmployeeId = approveEmployeeId;
            }

            public void setCreaetTime(String creaetTime) {
                this.creaetTime = creaetTime;
            }

            public void setUserHeadimg(String userHeadimg) {
                this.userHeadimg = userHeadimg;
            }

            public void setBillPurpose(String billPurpose) {
                this.billPurpose = billPurpose;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public void setIsDel(Integer isDel) {
                this.isDel = isDel;
            }

            public void setIsread(Integer isread) {
                this.isread = isread;
            }

            public void setBillReason(String billReason) {
                this.billReason = billReason;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setBankNum(String bankNum) {
                this.bankNum = bankNum;
            }

            public void setBatchId(String batchId) {
                this.batchId = batchId;
            }

            public void setPayType(Integer payType) {
                this.payType = payType;
            }

            public void setTrueMoney(Double trueMoney) {
                this.trueMoney = trueMoney;
            }

            public void setUserEmployeeId(String userEmployeeId) {
                this.userEmployeeId = userEmployeeId;
            }

            public void setIsCandichong(Integer isCandichong) {
                this.isCandichong = isCandichong;
            }

            public void setApprovalName(String approvalName) {
                this.approvalName = approvalName;
            }

            public void setRejectId(Integer rejectId) {
                this.rejectId = rejectId;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setWorkflowId(String workflowId) {
                this.workflowId = workflowId;
            }

            public void setMoneyType(Integer moneyType) {
                this.moneyType = moneyType;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setSalaryNum(Integer salaryNum) {
                this.salaryNum = salaryNum;
            }

            public void setBussType(Integer bussType) {
                this.bussType = bussType;
            }

            public void setBussKind(Integer bussKind) {
                this.bussKind = bussKind;
            }

            public void setThirdName(String thirdName) {
                this.thirdName = thirdName;
            }

            public void setWorkflowState(String workflowState) {
                this.workflowState = workflowState;
            }

            public void setRejectReason(String rejectReason) {
                this.rejectReason = rejectReason;
            }

            public void setCurrentNode(String currentNode) {
                this.currentNode = currentNode;
            }

            public void setSalaryIsRemake(Integer salaryIsRemake) {
                this.salaryIsRemake = salaryIsRemake;
            }

            /**
             * Stores the reference without copying it. Passing null leaves the workflow with no
             * node list at all, which is not the same as an empty one.
             */
            public void setWorkflowNodes(List<WorkflowNodesDTO> workflowNodes) {
                this.workflowNodes = workflowNodes;
            }

            /**
             * One node of the workflow list. preNode and nextNode are strings rather than node
             * references, so following a chain means the caller looks up the named node by its own
             * rule.
             */
            public static class WorkflowNodesDTO {

                public String nextNode;
                /**
                 * Held as a single String, with no parsing or check against allowed values.
                 */
                public String states;
                public String approvalId;
                public String remark;
                public String id;
                public String rejectReason;
                public String preNode;
                public String workflowId;
                public Integer type;
                public String approvalName;
                public String needRole;
                /**
                 * Boxed, so a node without a sortNo holds null. A comparator over sortNo must
                 * place nulls explicitly, because Integer.compareTo throws NullPointerException
                 * when given null.
                 */
                public Integer sortNo;
                public String createTime;
                public String approvalUserId;
                /**
                 * Separate from type; both are boxed Integers with no shared rule here, so each
                 * needs its own null check.
                 */
                public Integer nodeType;
                public String enterpriseId;
                /**
                 * A String here, matching JzPubWorkflowDTO but not the Object updateTime in
                 * RecordDTO.
                 */
                public String updateTime;

                public String getNextNode() {
                    return nextNode;
                }

                public String getStates() {
                    return states;
                }

                public String getApprovalId() {
                    return approvalId;
                }

                public String getRemark() {
                    return remark;
                }

                public String getId() {
                    return id;
                }

                public String getRejectReason() {
                    return rejectReason;
                }

                public String getPreNode() {
                    return preNode;
                }

                public String getWorkflowId() {
                    return workflowId;
                }

                public Integer getType() {
                    return type;
                }

                public String getApprovalName() {
                    return approvalName;
                }

                public String getNeedRole() {
                    return needRole;
                }

                /**
                 * Returns null for a node whose sortNo was never set, so arithmetic or comparison
                 * on the result needs a check first.
                 */
                public Integer getSortNo() {
                    return sortNo;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getApprovalUserId() {
                    return approvalUserId;
                }

                public Integer getNodeType() {
                    return nodeType;
                }

                public String getEnterpriseId() {
                    return enterpriseId;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setNextNode(String nextNode) {
                    this.nextNode = nextNode;
                }

                public void setStates(String states) {
                    this.states = states;
                }

                public void setApprovalId(String approvalId) {
                    this.approvalId = approvalId;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setRejectReason(String rejectReason) {
                    this.rejectReason = rejectReason;
                }

                public void setPreNode(String preNode) {
                    this.preNode = preNode;
                }

                public void setWorkflowId(String workflowId) {
                    this.workflowId = workflowId;
                }

                public void setType(Integer type) {
                    this.type = type;
                }

                public void setApprovalName(String approvalName) {
                    this.approvalName = approvalName;
                }

                public void setNeedRole(String needRole) {
                    this.needRole = needRole;
                }

                public void setSortNo(Integer sortNo) {
                    this.sortNo = sortNo;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setApprovalUserId(String approvalUserId) {
                    this.approvalUserId = approvalUserId;
                }

                public void setNodeType(Integer nodeType) {
                    this.nodeType = nodeType;
                }

                public void setEnterpriseId(String enterpriseId) {
                    this.enterpriseId = enterpriseId;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }
            }
        }
    }
}
