/*
 * Holds details about an employee and an approver, plus a list of attendance records whose element
 * type comes from OneMonthBean. Three accessor pairs use names that differ from their fields:
 * getApproveId and setApproveId reach approveUserId, getId and setId reach attendanceRecordId, and
 * getList and setList reach attendanceRecordList. The nested ListDTO is a separate holder with its
 * own fields and is not the list's element type. Everything is stored as given, with no checks.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class UserAttendanceLackClock {

        /**
         * The approve fields and the plain employeeNo, enterpriseId and userId fields are
         * independent. Setting one group leaves the other untouched.
         */
        public String approveEmployeeNo;
        public String approveEnterpriseId;
        /**
         * Accessed through getApproveId and setApproveId, not getApproveUserId. Renaming this
         * field means editing both methods as well.
         */
        public String approveUserId;
        /**
         * Reached through getId and setId, so an id set here lands in this String field, not in
         * ListDTO.id.
         */
        public String attendanceRecordId;
        /**
         * Accessed through getList and setList. The setter keeps the caller's list itself, so
         * later changes to that list show up here, and null is accepted.
         */
        public List<OneMonthBean.DataDTO.RecordDTO> attendanceRecordList;
        public String employeeNo;
        public String enterpriseId;
        public String remarks;
        public String userId;

        public String getApproveEmployeeNo() {
            return approveEmployeeNo;
        }

        public String getApproveEnterpriseId() {
            return approveEnterpriseId;
        }

        public String getApproveId() {
            return approveUserId;
        }

        public String getEmployeeNo() {
            return employeeNo;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getId() {
            return attendanceRecordId;
        }

        public List<OneMonthBean.DataDTO.RecordDTO> getList() {
            return attendanceRecordList;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getUserId() {
            return userId;
        }

        public void setApproveEmployeeNo(String approveEmployeeNo) {
            this.approveEmployeeNo = approveEmployeeNo;
        }

        public void setApproveEnterpriseId(String approveEnterpriseId) {
            this.approveEnterpriseId = approveEnterpriseId;
        }

        public void setApproveId(String approveId) {
            this.approveUserId = approveId;
        }

        public void setEmployeeNo(String employeeNo) {
            this.employeeNo = employeeNo;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setId(String id) {
            this.attendanceRecordId = id;
        }

        public void setList(List<OneMonthBean.DataDTO.RecordDTO> list) {
            this.attendanceRecordList = list;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * None of the outer class's fields or accessors refer to ListDTO, so a ListDTO is filled
         * and read on its own.
         */
        public static class ListDTO {
            /**
             * Stored as text, with no parsing or format check.
             */
            public String clockTime;
            /**
             * createTime and updateTime are Object, so check the runtime type before casting.
             */
            public Object createTime;
            public String employeeNo;
            /**
             * enableApprove and type are Integer wrappers, so unboxing a null one throws
             * NullPointerException.
             */
            public Integer enableApprove;
            public String enterpriseId;
            /**
             * An Integer here, while the outer attendanceRecordId is a String, so moving a value
             * between them needs conversion and a null check.
             */
            public Integer id;
            public String placeId;
            public String placeName;
            public String remarks;
            public Integer type;
            public Object updateTime;
            public String userId;
            public String workflowState;

            public String getClockTime() {
                return clockTime;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public String getEmployeeNo() {
                return employeeNo;
            }

            public Integer getEnableApprove() {
                return enableApprove;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public Integer getId() {
                return id;
            }

            public String getPlaceId() {
                return placeId;
            }

            public String getPlaceName() {
                return placeName;
            }

            public String getRemarks() {
                return remarks;
            }

            public Integer getType() {
                return type;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public String getWorkflowState() {
                return workflowState;
            }

            public void setClockTime(String clockTime) {
                this.clockTime = clockTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setEmployeeNo(String employeeNo) {
                this.employeeNo = employeeNo;
            }

            public void setEnableApprove(Integer enableApprove) {
                this.enableApprove = enableApprove;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPlaceId(String placeId) {
                this.placeId = placeId;
            }

            public void setPlaceName(String placeName) {
                this.placeName = placeName;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setWorkflowState(String workflowState) {
                this.workflowState = workflowState;
            }
        }

}
