/*
 * Holds a list of per-day DataDTO entries under a code, state and msg envelope, with an ExtraDTO
 * that has no members. Each day carries a date string, three lists that all reuse LeaveListDTO,
 * boxed Boolean day flags, a list of RecordDTO entries and an integer type list. RecordDTO adds
 * two local selection flags, isChecked and isSubmit, next to the stored values. Several accessors
 * use names that differ from the fields they touch, so field-based and accessor-based access see
 * the same data under different names.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class OneMonthBean {
    public Integer code;
    /**
     * The list of days. setData keeps the given list reference, so the caller and this bean share
     * one list, and a null argument leaves data null.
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

    public static class ExtraDTO {
    }

    public static class DataDTO {
        /**
         * The date is kept as an unparsed string, and nothing here checks its format.
         */
        public String date;

        /**
         * The evection, leave and overtime lists all hold LeaveListDTO. One element type serves
         * three kinds of entry, and only the list an element sits in tells them apart.
         */
        public List<LeaveListDTO> evectionRecord;
        public List<LeaveListDTO> leaveRecord;
        public List<LeaveListDTO> workOvertimeRecord;//加班信息

        /**
         * These three flags are boxed Booleans and stay null when never set. Test them with
         * Boolean.TRUE.equals or a null check, because a plain if on a null value throws
         * NullPointerException while unboxing.
         */
        public Boolean holidayFlag;//节日
        public Boolean weekendFlag;//周末
        public Boolean clockWeekFlag;//排班

        /**
         * evectionList is an untyped Object, separate from the typed evectionRecord list, so
         * whatever is assigned keeps its own runtime type.
         */
        public Object evectionList;

        public List<RecordDTO> record;

        public Boolean getClockWeekFlag() {
            return clockWeekFlag;
        }

        public String getDate() {
            return date;
        }

        public Object getEvectionList() {
            return evectionList;
        }

        public List<LeaveListDTO> getEvectionRecord() {
            return evectionRecord;
        }

        public Boolean getHolidayFlag() {
            return holidayFlag;
        }

        /**
         * Named leaveList but reads the leaveRecord field, and setLeaveList writes that same
         * field. Through the accessors the property is leaveList, while the field itself is
         * leaveRecord.
         */
        public List<LeaveListDTO> getLeaveList() {
            return leaveRecord;
        }

        public List<RecordDTO> getRecord() {
            return record;
        }

        /**
         * Reads the integer list declared at the end of DataDTO. It is unrelated to
         * RecordDTO.type, which is a single Integer.
         */
        public List<Integer> getType() {
            return type;
        }

        public Boolean getWeekendFlag() {
            return weekendFlag;
        }

        public List<LeaveListDTO> getWorkOvertimeRecord() {
            return workOvertimeRecord;
        }

        public void setClockWeekFlag(Boolean clockWeekFlag) {
            this.clockWeekFlag = clockWeekFlag;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEvectionList(Object evectionList) {
            this.evectionList = evectionList;
        }

        public void setHolidayFlag(Boolean holidayFlag) {
            this.holidayFlag = holidayFlag;
        }

        public void setLeaveList(List<LeaveListDTO> leaveRecord) {
            this.leaveRecord = leaveRecord;
        }

        public void setRecord(List<RecordDTO> record) {
            this.record = record;
        }

        public void setType(List<Integer> type) {
            this.type = type;
        }

        public void setWeekendFlag(Boolean weekendFlag) {
            this.weekendFlag = weekendFlag;
        }

        /**
         * Declared after the accessors that use it, which Java allows because fields resolve
         * regardless of their position in the class body.
         */
        public List<Integer> type;



        /**
         * One entry of a day's record list. Values are stored as given, and category, type,
         * enableApprove and workflowNum are boxed, so each may be null.
         */
        public static class RecordDTO {

            public String attendanceRecordId;//记录id

            /**
             * getId and setId read and write attendanceRecordId. Accessor-based code therefore
             * sees this property as id, while field-based code sees attendanceRecordId.
             */
            public String getId() {
                return attendanceRecordId;
            }

            public void setId(String id) {
                this.attendanceRecordId = id;
            }

            public Integer category;
            public String city;
            public String clockTime;
            public String createTime;
            public String dimension;
            public String duration;
            public String employeeNo;
            public String enable;
            public Integer enableApprove;
            public String endTime;
            public String enterpriseId;
            /**
             * fileList is read under two getter names, getFileList and getJzClockFileList, and
             * written through setJzClockFileList. All three touch this one list reference.
             */
            public List<String> fileList;

            public List<String> getJzClockFileList() {
                return fileList;
            }

            /**
             * longitude is a plain string, and nothing here parses or range-checks it.
             */
            public String longitude;
            public String minerDate;
            public String placeId;
            public String placeName;
            public String province;
            public String remarks;
            public String requiredClockTime;
            public String startTime;
            public String title;
            public Integer type;
            /**
             * updateTime is an Object here but a String in LeaveListDTO, so code that moves values
             * between the two types has to convert them.
             */
            public Object updateTime;
            public String userId;
            public String workflowId;
            public Integer workflowNum;
            public String workflowState;
            /**
             * Defaults to false on each new record, unlike isSubmit, which starts true.
             */
            public boolean isChecked;//是否是多选的选中状态
            /**
             * Initialised to true when the object is constructed, so any instance whose value is
             * never set reports true from isSubmit().
             */
            public boolean isSubmit = true;//多选的审核状态

            /**
             * The accessor pairs isSubmit/setSubmit and isChecked/setChecked expose properties
             * named submit and checked, while the fields keep the is prefix.
             */
            public boolean isSubmit() {
                return isSubmit;
            }

            public void setSubmit(boolean submit) {
                isSubmit = submit;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public boolean isChecked() {
                return isChecked;
            }


            /**
             * A boxed Integer, so a missing type is null. Comparing two Integers with == compares
             * references outside the cached range of -128 to 127, so use equals.
             */
            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public Integer getCategory() {
                return category;
            }

            public String getCity() {
                return city;
            }

            public String getClockTime() {
                return clockTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDimension() {
                return dimension;
            }

            public String getDuration() {
                return duration;
            }

            public String getEmployeeNo() {
                return employeeNo;
            }

            public String getEnable() {
                return enable;
            }

            public Integer getEnableApprove() {
                return enableApprove;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public List<String> getFileList() {
                return fileList;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getMinerDate() {
                return minerDate;
            }

            public String getPlaceId() {
                return placeId;
            }

            public String getPlaceName() {
                return placeName;
            }

            public String getProvince() {
                return province;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getRequiredClockTime() {
                return requiredClockTime;
            }

            public String getStartTime() {
                return startTime;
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

            public Integer getWorkflowNum() {
                return workflowNum;
            }

            public String getWorkflowState() {
                return workflowState;
            }

            public void setCategory(Integer category) {
                this.category = category;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setClockTime(String clockTime) {
                this.clockTime = clockTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setEmployeeNo(String employeeNo) {
                this.employeeNo = employeeNo;
            }

            public void setEnableApprove(Integer enableApprove) {
                this.enableApprove = enableApprove;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setJzClockFileList(List<String> fileList) {
                this.fileList = fileList;
            }

            public void setPlaceId(String placeId) {
                this.placeId = placeId;
            }

            public void setPlaceName(String placeName) {
                this.placeName = placeName;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setRequiredClockTime(String requiredClockTime) {
                this.requiredClockTime = requiredClockTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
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

            public void setWorkflowId(String workflowId) {
                this.workflowId = workflowId;
            }

            public void setWorkflowState(String workflowState) {
                this.workflowState = workflowState;
            }
        }

        /**
         * The shared element type for the evection, leave and overtime lists. Here id, placeId and
         * workflowState are Integer, while RecordDTO keeps placeId and workflowState as String.
         */
        public static class LeaveListDTO {

            public Integer category;
            public String city;
            public String createTime;
            public String duration;
            public String employeeNo;
            public String endTime;
            public String enterpriseId;
            public Integer id;
            public Integer placeId;
            public String placeName;
            public String province;
            public String startTime;
            public String text;
            public String title;
            public String typeId;
            public String typeName;
            /**
             * updateTime is a String here, unlike the Object-typed updateTime in RecordDTO.
             */
            public String updateTime;
            public String userId;
            public Integer workflowState;

            public Integer getCategory() {
                return category;
            }

            /**
             * Reads the status field declared at the bottom of the class, and getWorkflowId below
             * does the same for workflowId.
             */
            public String getStatus() {
                return status;
            }

            public String getCity() {
                return city;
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

            public Integer getId() {
                return id;
            }

            public Integer getPlaceId() {
                return placeId;
            }

            public String getPlaceName() {
                return placeName;
            }

            public String getProvince() {
                return province;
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

            public String getTypeId() {
                return typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public String getWorkflowId() {
                return workflowId;
            }

            public Integer getWorkflowState() {
                return workflowState;
            }

            public void setCategory(Integer category) {
                this.category = category;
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

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPlaceId(Integer placeId) {
                this.placeId = placeId;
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

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setWorkflowState(Integer workflowState) {
                this.workflowState = workflowState;
            }

            /**
             * status is a String while workflowState above is an Integer, so the two cannot be
             * compared directly without converting one of them.
             */
            public String status;
            public String workflowId;
        }
    }
}
