/*
 * Models a nested record tree. The top level holds code, msg and state, an empty extra object, and
 * one data payload. The payload holds a document record, a purchase record of the same type, an
 * object record, a workflow record with its list of nodes, and a list of file paths. No method
 * converts, checks or defaults anything: each getter returns its field and each setter assigns its
 * argument. Reference and boxed fields therefore stay null until assigned. All fields are public,
 * so direct field access and the accessors read and write the same storage.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class GetDetailsByWorkflowId {


    /**
     * code and state are boxed Integer, so an unset value is null rather than 0. Compare them with
     * equals, or check for null before unboxing into an int, because unboxing null throws
     * NullPointerException.
     */
    public Integer code;
    /**
     * data is a single payload object, not a list. Every nested value is reached through it, so
     * callers must check it for null before calling getDocumentDTO, getObject or getJzPubWorkflow.
     */
    public DataDTO data;
    /**
     * ExtraDTO declares no fields, so the extra object carries no readable values. Only its
     * presence or absence (null) can be observed.
     */
    public ExtraDTO extra;
    /**
     * msg is stored as given. Nothing here checks it against code or state, so a caller cannot
     * assume the two agree.
     */
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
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

    public void setData(DataDTO data) {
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
     * DataDTO groups five references. Only filesPath, jzPubWorkflow and object have setters.
     * document and purchase can be written only by assigning the public fields directly, so code
     * that fills this object through setters alone leaves those two null.
     */
    public static class DataDTO {
        /**
         * document is read through getDocumentDTO rather than a getter named after the field. Code
         * that looks for a getDocument accessor will not find one.
         */
        public DocumentDTO document;
        /**
         * The setter keeps the caller's list instance rather than copying it, so later additions
         * or removals on that list show through getFilesPath. The list may also be null or empty,
         * and nothing here separates the two cases.
         */
        public List<String> filesPath;
        /**
         * jzPubWorkflow holds the largest record, including the node list. It is null until set,
         * so reaching a node needs two null checks: this field, then getWorkflowNodes.
         */
        public JzPubWorkflowDTO jzPubWorkflow;
        /**
         * object holds an ObjectDTO record. Unlike DocumentDTO, that type has setters for most of
         * its fields.
         */
        public ObjectDTO object;

        public List<String> getFilesPath() {
            return filesPath;
        }

        public JzPubWorkflowDTO getJzPubWorkflow() {
            return jzPubWorkflow;
        }

        public ObjectDTO getObject() {
            return object;
        }

        public void setFilesPath(List<String> filesPath) {
            this.filesPath = filesPath;
        }

        public void setJzPubWorkflow(JzPubWorkflowDTO jzPubWorkflow) {
            this.jzPubWorkflow = jzPubWorkflow;
        }

        public void setObject(ObjectDTO object) {
            this.object = object;
        }

        /**
         * purchase is declared after the accessors but is an ordinary field. It shares the
         * DocumentDTO type with document, so both expose the same set of string values and the
         * same Object-typed updateTime.
         */
        public DocumentDTO purchase;

        public DocumentDTO getPurchase() {
            return purchase;
        }

        /**
         * getDocumentDTO returns the document field unchanged. It is the only accessor for that
         * field, and there is no matching setter.
         */
        public DocumentDTO getDocumentDTO() {
            return document;
        }

        /**
         * DocumentDTO offers getters only, so its values can be written only through its public
         * fields. Every field is a String except updateTime.
         */
        public static class DocumentDTO {
            public String createTime;
            public String documentId;
            public String employeeNo;
            public String enterpriseId;
            public String text;
            public String title;
            /**
             * updateTime is declared as Object, not String, so the stored value may be any type.
             * Check its runtime type before casting, or a ClassCastException follows.
             */
            public Object updateTime;
            public String userId;
            public String workflowId;
            public String workflowState;

            public String getCreateTime() {
                return createTime;
            }

            public String getDocumentId() {
                return documentId;
            }

            public String getEmployeeNo() {
                return employeeNo;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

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
        }

        /**
         * ObjectDTO repeats the identifying fields of DocumentDTO (workflowId, workflowState,
         * userId, enterpriseId, employeeNo) and adds a time range, a place and a money value. All
         * of these are strings, so any date comparison or arithmetic needs the caller to parse
         * them first.
         */
        public static class ObjectDTO {
            /**
             * businessMoney and duration have getters but no setters, so they can be written only
             * by direct field assignment. Every other field in this class has both accessors.
             */
            public String businessMoney;
            public String createTime;
            public String duration;
            public String employeeNo;
            public String endTime;
            public String enterpriseId;
            public String placeName;
            public String startTime;
            public String text;
            public String title;
            /**
             * As in DocumentDTO, updateTime is typed Object here, and its setter accepts any
             * Object, so the getter's result needs a type check before use as a specific type.
             */
            public Object updateTime;
            public String userId;
            /**
             * workOvertimeRecordId has both a getter and a setter. It is kept apart from
             * workflowId, and nothing in this class ties the two together.
             */
            public String workOvertimeRecordId;
            public String workflowId;
            public String workflowState;

            public String getBusinessMoney() {
                return businessMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDuration() {
                return duration;
            }

            public String getEmployeeNo() {
                return employeeNo;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getPlaceName() {
                return placeName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public String getWorkOvertimeRecordId() {
                return workOvertimeRecordId;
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

            public void setEmployeeNo(String employeeNo) {
                this.employeeNo = employeeNo;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setPlaceName(String placeName) {
                this.placeName = placeName;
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

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setWorkOvertimeRecordId(String workOvertimeRecordId) {
                this.workOvertimeRecordId = workOvertimeRecordId;
            }

            public void setWorkflowId(String workflowId) {
                this.workflowId = workflowId;
            }

            public void setWorkflowState(String workflowState) {
                this.workflowState = workflowState;
            }
        }

        /**
         * JzPubWorkflowDTO is the widest record, with one String field per scalar value plus the
         * list of WorkflowNodesDTO. Here updateTime is a String, unlike the Object-typed
         * updateTime in the two sibling records, so code moving a value between them must convert
         * it.
         */
        public static class JzPubWorkflowDTO {
            /**
             * Money-like values such as alreadyPay, subsidyMoney and trueMoney are strings.
             * Summing or comparing them needs explicit parsing, and an empty or null string must
             * be handled before parsing.
             */
            public String alreadyPay;
            public String approvalName;
            public String approveEmployeeId;
            public String approveUserid;
            /**
             * bankCode, bankName and bankNum are separate strings with no format rule enforced
             * here. Each may be null independently of the others.
             */
            public String bankCode;
            public String bankName;
            public String bankNum;
            public String batchId;
            public String billPurpose;
            public String billReason;
            public String bussKind;
            public String bussType;
            public String cid;
            public String createTime;
            /**
             * currentNode is a plain string. Nothing here links it to an entry in workflowNodes,
             * so a caller that wants the current node must search the list itself, for example by
             * comparing against each node's id.
             */
            public String currentNode;
            public String departmentId;
            /**
             * isCandichong, isDel and isread are string flags, not booleans. Their meaning depends
             * on the text the caller compares against, and the comparison must use equals rather
             * than ==, because == compares String references.
             */
            public String isCandichong;
            public String isDel;
            public String isread;
            public String moneyType;
            public String payType;
            public String paymentId;
            /**
             * rejectId and rejectReason are independent strings. Either may be set without the
             * other, since nothing here keeps them consistent.
             */
            public String rejectId;
            public String rejectReason;
            public String remark;
            public String salaryIsRemake;
            /**
             * salaryIsRemake, salaryMonth and salaryNum are all strings. A month or count held
             * here must be parsed before any numeric comparison.
             */
            public String salaryMonth;
            public String salaryNum;
            public String subsidyMoney;
            public String thirdName;
            public String trueMoney;
            public String updateTime;
            public String userEmployeeId;
            public String userHeadimg;
            public String userId;
            public String userName;
            public String workflowId;
            /**
             * workflowNodes keeps whatever list instance was assigned, in its given order. Nothing
             * here sorts it by sortNo, so a caller that needs node order must sort a copy itself.
             */
            public List<WorkflowNodesDTO> workflowNodes;
            public String workflowNum;
            public String workflowState;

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

            public String getBussKind() {
                return bussKind;
            }

            public String getBussType() {
                return bussType;
            }

            public String getCid() {
                return cid;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCurrentNode() {
                return currentNode;
            }

            public String getDepartmentId() {
                return departmentId;
            }

            public String getIsCandichong() {
                return isCandichong;
            }

            public String getIsDel() {
                return isDel;
            }

            public String getIsread() {
                return isread;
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

            public String getRemark() {
                return remark;
            }

            public String getSalaryIsRemake() {
                return salaryIsRemake;
            }

            public String getSalaryMonth() {
                return salaryMonth;
            }

            public String getSalaryNum() {
                return salaryNum;
            }

            public String getSubsidyMoney() {
                return subsidyMoney;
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
                return userName;
            }

            public String getWorkflowId() {
                return workflowId;
            }

            /**
             * The getter returns the stored list itself, not a copy, so modifying the returned
             * list also changes this record.
             */
            public List<WorkflowNodesDTO> getWorkflowNodes() {
                return workflowNodes;
            }

            public String getWorkflowNum() {
                return workflowNum;
            }

            public String getWorkflowState() {
                return workflowState;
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

            public void setBillPurpose(String billPurpose) {
                this.billPurpose = billPurpose;
            }

            public void setBillReason(String billReason) {
                this.billReason = billReason;
            }

            public void setBussKind(String bussKind) {
                this.bussKind = bussKind;
            }

            public void setBussType(String bussType) {
                this.bussType = bussType;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCurrentNode(String currentNode) {
                this.currentNode = currentNode;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public void setIsCandichong(String isCandichong) {
                this.isCandichong = isCandichong;
            }

            public void setIsDel(String isDel) {
                this.isDel = isDel;
            }

            public void setIsread(String isread) {
                this.isread = isread;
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

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSalaryIsRemake(String salaryIsRemake) {
                this.salaryIsRemake = salaryIsRemake;
            }

            public void setSalaryMonth(String salaryMonth) {
                this.salaryMonth = salaryMonth;
            }

            public void setSalaryNum(String salaryNum) {
                this.salaryNum = salaryNum;
            }

            public void setSubsidyMoney(String subsidyMoney) {
                this.subsidyMoney = subsidyMoney;
            }

            public void setThirdName(String thirdName) {
                this.thirdName = thirdName;
            }

            public void setTrueMoney(String trueMoney) {
                this.trueMoney = trueMoney;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserEmployeeId(String userEmployeeId) {
                this.userEmployeeId = userEmployeeId;
            }

            public void setUserHeadimg(String userHeadimg) {
                this.userHeadimg = userHeadimg;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setWorkflowId(String workflowId) {
                this.workflowId = workflowId;
            }

            /**
             * The setter stores the caller's list by reference and accepts null. Afterwards
             * getWorkflowNodes returns that same instance.
             */
            public void setWorkflowNodes(List<WorkflowNodesDTO> workflowNodes) {
                this.workflowNodes = workflowNodes;
            }

            public void setWorkflowNum(String workflowNum) {
                this.workflowNum = workflowNum;
            }

            public void setWorkflowState(String workflowState) {
                this.workflowState = workflowState;
            }

            /**
             * WorkflowNodesDTO describes one node. preNode and nextNode are strings and are not
             * resolved to other node objects here, so following the chain means matching them
             * against other nodes' fields in the parent list.
             */
            public static class WorkflowNodesDTO {
                public String approvalId;
                public String approvalName;
                public String approvalUserId;
                public String createTime;
                public String enterpriseId;
                /**
                 * id is a string with both a getter and a setter. Nothing here enforces that ids
                 * are unique within the parent list, so a lookup by id may match more than one
                 * node.
                 */
                public String id;
                public String needRole;
                public String nextNode;
                public String nodeType;
                public String preNode;
                public String rejectReason;
                public String remark;
                /**
                 * sortNo and type are the only boxed Integer fields in this class. They are null
                 * when unset, so unboxing them into an int, for example inside a comparator,
                 * throws NullPointerException unless nulls are handled first.
                 */
                public Integer sortNo;
                /**
                 * states is a per-node string, separate from the parent's workflowState. Nothing
                 * here derives one from the other.
                 */
                public String states;
                public Integer type;
                public String updateTime;
                public String workflowId;

                public String getApprovalId() {
                    return approvalId;
                }

                public String getApprovalName() {
                    return approvalName;
                }

                public String getApprovalUserId() {
                    return approvalUserId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getEnterpriseId() {
                    return enterpriseId;
                }

                public String getId() {
                    return id;
                }

                public String getNeedRole() {
                    return needRole;
                }

                public String getNextNode() {
                    return nextNode;
                }

                public String getNodeType() {
                    return nodeType;
                }

                public String getPreNode() {
                    return preNode;
                }

                public String getRejectReason() {
                    return rejectReason;
                }

                public String getRemark() {
                    return remark;
                }

                public Integer getSortNo() {
                    return sortNo;
                }

                public String getStates() {
                    return states;
                }

                public Integer getType() {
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

                public void setApprovalUserId(String approvalUserId) {
                    this.approvalUserId = approvalUserId;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setEnterpriseId(String enterpriseId) {
                    this.enterpriseId = enterpriseId;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setNeedRole(String needRole) {
                    this.needRole = needRole;
                }

                public void setNextNode(String nextNode) {
                    this.nextNode = nextNode;
                }

                public void setNodeType(String nodeType) {
                    this.nodeType = nodeType;
                }

                public void setPreNode(String preNode) {
                    this.preNode = preNode;
                }

                public void setRejectReason(String rejectReason) {
                    this.rejectReason = rejectReason;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setSortNo(Integer sortNo) {
                    this.sortNo = sortNo;
                }

                public void setStates(String states) {
                    this.states = states;
                }

                public void setType(Integer type) {
                    this.type = type;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setWorkflowId(String workflowId) {
                    this.workflowId = workflowId;
                }
            }
        }
    }

    /**
     * Like the top-level extra field, ExtraDTO has no members, so an instance can only be null or
     * non-null.
     */
    public static class ExtraDTO {
    }
}
