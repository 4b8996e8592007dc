/*
 * Plain data holder for a submission reply: the code, msg and state fields of the reply, a DataDTO
 * describing one existing record, and an ExtraDTO carrying one code. Every field is public and
 * also has a getter and setter, so both routes read and write the same value. Nothing here parses
 * or checks values; times stay as the strings received, and the two nested classes are static, so
 * each can be created without an outer instance.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

/**
 * Reply to an attendance application; on a time conflict extra.extraCode names what it
 * clashes with and data describes the existing record.
 */
public class SubmitResultBean {

    /**
     * Boxed Integer, so it is null when the reply leaves it out; unboxing it into an int then
     * throws NullPointerException, and the same holds for state, DataDTO.type and
     * ExtraDTO.extraCode.
     */
    public Integer code;
    /**
     * Null unless the reply carries it; check it and extra for null before reading their fields.
     */
    public DataDTO data;
    public ExtraDTO extra;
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

    public ExtraDTO getExtra() {
        return extra;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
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
     * Fields of one existing record, each holding exactly what the reply gave or null when the
     * reply leaves it out.
     */
    public static class DataDTO {

        public String attendanceRecordId;
        public String leaveRecordId;
        public String workflowId;
        public String workflowState;
        public String title;
        public Integer type;
        public String province;
        public String city;
        public String placeName;
        /**
         * Start, end and creation times are kept as unparsed strings, so any comparison or
         * formatting has to be done by the caller.
         */
        public String startTime;
        public String endTime;
        public String createTime;

        public String getAttendanceRecordId() {
            return attendanceRecordId;
        }

        public void setAttendanceRecordId(String attendanceRecordId) {
            this.attendanceRecordId = attendanceRecordId;
        }

        public String getLeaveRecordId() {
            return leaveRecordId;
        }

        public void setLeaveRecordId(String leaveRecordId) {
            this.leaveRecordId = leaveRecordId;
        }

        public String getWorkflowId() {
            return workflowId;
        }

        public void setWorkflowId(String workflowId) {
            this.workflowId = workflowId;
        }

        public String getWorkflowState() {
            return workflowState;
        }

        public void setWorkflowState(String workflowState) {
            this.workflowState = workflowState;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPlaceName() {
            return placeName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * Wraps the single code in its own object, so reading it takes getExtra() followed by
     * getExtraCode(), with a null check at each step.
     */
    public static class ExtraDTO {

        public Integer extraCode;

        public Integer getExtraCode() {
            return extraCode;
        }

        public void setExtraCode(Integer extraCode) {
            this.extraCode = extraCode;
        }
    }
}
