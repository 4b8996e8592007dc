/*
 * Wraps a list of DataDTO entries in the code, msg and state envelope. It is the only bean in this
 * group whose ExtraDTO carries a field. Each DataDTO holds one entry's identifiers, place,
 * coordinates, times and workflow values, stored as given, with times kept as text and no parsing
 * or ordering. Getters return the stored references, so the list from getData is the live list
 * rather than a copy.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class SubmitResultListBean {

    public Integer code;
    /**
     * May be null or empty, so loop over it only after a null check.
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

    public static class DataDTO {
        public String attendanceRecordId;
        /**
         * category, enable and type are Integer wrappers whose values are not checked here.
         * Unboxing a null one throws NullPointerException.
         */
        public Integer category;
        /**
         * city, province, title, startTime, endTime and leaveRecordId have getters but no setters,
         * so they can be assigned only through their public fields.
         */
        public String city;
        /**
         * Kept as text, while updateTime is an Object. Sorting or comparing by time needs parsing,
         * because string order follows time order only when every value shares one fixed-width
         * format: as text, "9:05" sorts after "10:00".
         */
        public String createTime;
        /**
         * dimension and longitude are Double here, so a missing coordinate is null rather than
         * zero and must be checked before any arithmetic.
         */
        public Double dimension;
        public String employeeNo;
        public Integer enable;
        public String endTime;
        public String enterpriseId;
        public String leaveRecordId;
        public Double longitude;
        public String placeName;
        public String province;
        public String remarks;
        public String requiredClockTime;
        public String startTime;
        public String title;
        public Integer type;
        /**
         * Typed Object, so check the runtime type before casting, or a wrong cast throws
         * ClassCastException.
         */
        public Object updateTime;
        public String userId;
        public String workflowId;
        public String workflowState;

        public String getAttendanceRecordId() {
            return attendanceRecordId;
        }

        public Integer getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Double getDimension() {
            return dimension;
        }

        public String getEmployeeNo() {
            return employeeNo;
        }

        public Integer getEnable() {
            return enable;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getLeaveRecordId() {
            return leaveRecordId;
        }

        public Double getLongitude() {
            return longitude;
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

        public Integer getType() {
            return type;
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

        public void setAttendanceRecordId(String attendanceRecordId) {
            this.attendanceRecordId = attendanceRecordId;
        }

        public void setCategory(Integer category) {
            this.category = category;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDimension(Double dimension) {
            this.dimension = dimension;
        }

        public void setEmployeeNo(String employeeNo) {
            this.employeeNo = employeeNo;
        }

        public void setEnable(Integer enable) {
            this.enable = enable;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setRequiredClockTime(String requiredClockTime) {
            this.requiredClockTime = requiredClockTime;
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

        public void setWorkflowId(String workflowId) {
            this.workflowId = workflowId;
        }

        public void setWorkflowState(String workflowState) {
            this.workflowState = workflowState;
        }
    }

    public static class ExtraDTO {

        /**
         * The only non-empty ExtraDTO among these beans. extraCode is an Integer wrapper and may
         * be null.
         */
        public Integer extraCode;

        public Integer getExtraCode() {
            return extraCode;
        }

        public void setExtraCode(Integer extraCode) {
            this.extraCode = extraCode;
        }
    }
}
