/*
 * Gson shape of one workflow detail reply. Under the usual code, msg and state envelope, data
 * holds the workflow with its approval nodes, a month submit record, the clock records with their
 * totals, and a list of file paths. Each field name is its JSON key, and the nested classes are
 * static so Gson can build them without an outer instance; renaming a field drops that value on
 * parsing.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

/**
 * Detail of one attendance workflow: the workflow and its nodes, the month's clock
 * records and totals.
 */
public class SelectByWorkflowId {

    /**
     * Boxed: an absent code stays null, and comparing it with == 0 unboxes it and throws.
     */
    public Integer code;
    public DataDTO data;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * data itself is null when the reply has no data key; check it before any getter chain.
     */
    public static class DataDTO {

        /**
         * Any of these four may be null when the reply omits its key, since Gson leaves absent
         * fields unset.
         */
        public JzPubWorkflowDTO jzPubWorkflow;
        public JzClockMonthSubmitRecordsDTO jzClockMonthSubmitRecords;
        /**
         * Carries the same goOut, lack, late and leaveEarly counters as
         * SelectByMonthStatistics.DataDTO, with no miner; an absent one stays null.
         */
        public RecordsAndUserDTO recordsAndUser;
        /**
         * Paths as strings, as sent; nothing here turns them into files or addresses.
         */
        public List<String> filesPath;

        public JzPubWorkflowDTO getJzPubWorkflow() {
            return jzPubWorkflow;
        }

        public void setJzPubWorkflow(JzPubWorkflowDTO jzPubWorkflow) {
            this.jzPubWorkflow = jzPubWorkflow;
        }

        public JzClockMonthSubmitRecordsDTO getJzClockMonthSubmitRecords() {
            return jzClockMonthSubmitRecords;
        }

        public void setJzClockMonthSubmitRecords(JzClockMonthSubmitRecordsDTO jzClockMonthSubmitRecords) {
            this.jzClockMonthSubmitRecords = jzClockMonthSubmitRecords;
        }

        public RecordsAndUserDTO getRecordsAndUser() {
            return recordsAndUser;
        }

        public void setRecordsAndUser(RecordsAndUserDTO recordsAndUser) {
            this.recordsAndUser = recordsAndUser;
        }

        public List<String> getFilesPath() {
            return filesPath;
        }

        public void setFilesPath(List<String> filesPath) {
            this.filesPath = filesPath;
        }

        public static class JzPubWorkflowDTO {

            public String userId;
            public String userName;
            public String remark;
            /**
             * Approval steps; nothing in this class orders them, so sort by sortNo where order
             * matters.
             */
            public List<WorkflowNodesDTO> workflowNodes;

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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public List<WorkflowNodesDTO> getWorkflowNodes() {
                return workflowNodes;
            }

            public void setWorkflowNodes(List<WorkflowNodesDTO> workflowNodes) {
                this.workflowNodes = workflowNodes;
            }

            /**
             * One approval step: approver id and name, state, texts, position and last update.
             */
            public static class WorkflowNodesDTO {

                /**
                 * A String, like userId above; compare with equals, not ==.
                 */
                public String approvalUserId;
                public String approvalName;
                /**
                 * Boxed number read as sent; this class gives no names to its values.
                 */
                public Integer type;
                /**
                 * rejectReason and remark are separate texts; either may be null.
                 */
                public String rejectReason;
                public String remark;
                /**
                 * Position of the node as sent; boxed, so an absent one is null and any sort must
                 * handle it.
                 */
                public Integer sortNo;
                /**
                 * Kept as the raw string; no date parsing happens here.
                 */
                public String updateTime;

                public String getApprovalUserId() {
                    return approvalUserId;
                }

                public void setApprovalUserId(String approvalUserId) {
                    this.approvalUserId = approvalUserId;
                }

                public String getApprovalName() {
                    return approvalName;
                }

                public void setApprovalName(String approvalName) {
                    this.approvalName = approvalName;
                }

                public Integer getType() {
                    return type;
                }

                public void setType(Integer type) {
                    this.type = type;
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

                public Integer getSortNo() {
                    return sortNo;
                }

                public void setSortNo(Integer sortNo) {
                    this.sortNo = sortNo;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }
            }
        }

        public static class JzClockMonthSubmitRecordsDTO {

            /**
             * mouth is the JSON key as it stands; it is a String, so any date parsing is the
             * caller's.
             */
            public String mouth;

            public String getMouth() {
                return mouth;
            }

            public void setMouth(String mouth) {
                this.mouth = mouth;
            }
        }

        public static class RecordsAndUserDTO {

            /**
             * One entry per record; may be null or empty.
             */
            public List<ClockRecordDTO> clockRecord;
            public Integer goOut;
            public Integer lack;
            public Integer late;
            public Integer leaveEarly;
            /**
             * totalUser is a String while the four counters beside it are Integers, so it needs
             * parsing before arithmetic.
             */
            public String totalUser;

            public List<ClockRecordDTO> getClockRecord() {
                return clockRecord;
            }

            public void setClockRecord(List<ClockRecordDTO> clockRecord) {
                this.clockRecord = clockRecord;
            }

            public Integer getGoOut() {
                return goOut;
            }

            public void setGoOut(Integer goOut) {
                this.goOut = goOut;
            }

            public Integer getLack() {
                return lack;
            }

            public void setLack(Integer lack) {
                this.lack = lack;
            }

            public Integer getLate() {
                return late;
            }

            public void setLate(Integer late) {
                this.late = late;
            }

            public Integer getLeaveEarly() {
                return leaveEarly;
            }

            public void setLeaveEarly(Integer leaveEarly) {
                this.leaveEarly = leaveEarly;
            }

            public String getTotalUser() {
                return totalUser;
            }

            public void setTotalUser(String totalUser) {
                this.totalUser = totalUser;
            }

            /**
             * Three counters of one record, all carried as strings, unlike the Integer totals
             * above.
             */
            public static class ClockRecordDTO {

                /**
                 * Each may be null or non-numeric text; Integer.parseInt throws
                 * NumberFormatException on both, so parse with a check.
                 */
                public String lackTimes;
                public String lateTimes;
                public String minerTimes;

                public String getLackTimes() {
                    return lackTimes;
                }

                public void setLackTimes(String lackTimes) {
                    this.lackTimes = lackTimes;
                }

                public String getLateTimes() {
                    return lateTimes;
                }

                public void setLateTimes(String lateTimes) {
                    this.lateTimes = lateTimes;
                }

                public String getMinerTimes() {
                    return minerTimes;
                }

                public void setMinerTimes(String minerTimes) {
                    this.minerTimes = minerTimes;
                }
            }
        }
    }
}
