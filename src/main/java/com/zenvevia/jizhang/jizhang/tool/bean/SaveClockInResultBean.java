/*
 * Holds the response to a clock-in request: an envelope of code, message and state wrapping a
 * DataDTO of clock-in fields (identifiers, place, times, approval fields, workflow state and a
 * file list), plus an ExtraDTO with no fields. Each accessor only returns or overwrites its field,
 * and the public fields share that storage. Its DataDTO declares category as Integer, while
 * SaveClockIn holds category as String, so values moved between the two need explicit conversion.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class SaveClockInResultBean {

    /**
     * Boxed Integer that is null until set; unboxing a null code or state throws
     * NullPointerException.
     */
    public Integer code;
    /**
     * Null until set; callers must check it before reading any clock-in field.
     */
    public DataDTO data;
    /**
     * ExtraDTO has no members, so this field only records presence or null.
     */
    public ExtraDTO extra;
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
     * Static nested, so it can be built without an outer instance; it performs no validation, and
     * any mix of null and set fields is allowed.
     */
    public static class DataDTO {

        public String approveEmployeeNo;
        public String approveEnterpriseId;
        public String approveId;
        /**
         * Integer here, whereas SaveClockIn stores category as String, so a value such as "1" must
         * be parsed before it is assigned.
         */
        public Integer category;
        public String clockTime;
        public String createTime;
        public String employeeNo;
        /**
         * Integer with no allowed range enforced here; null when unset, so compare it as an
         * Integer rather than unboxing it blindly.
         */
        public Integer enableApprove;
        public String enterpriseId;
        public String id;
        public String placeId;
        public String placeName;
        public String remarks;
        public String requiredClockTime;
        public Integer type;
        /**
         * Declared Object, unlike createTime and clockTime, which are String; its runtime type
         * must be checked before casting.
         */
        public Object updateTime;
        public String userId;
        public String workflowState;
        /**
         * Unlike SaveClockIn, the field name here matches its accessor names.
         */
        public List<String> jzClockFileList;

        public String getApproveEmployeeNo() {
            return approveEmployeeNo;
        }

        public String getApproveEnterpriseId() {
            return approveEnterpriseId;
        }

        public String getApproveId() {
            return approveId;
        }

        public Integer getCategory() {
            return category;
        }

        public String getClockTime() {
            return clockTime;
        }

        public String getCreateTime() {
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

        public String getId() {
            return id;
        }

        /**
         * Returns the stored list itself, so changes through the returned reference alter this
         * object's data.
         */
        public List<String> getJzClockFileList() {
            return jzClockFileList;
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

        public String getRequiredClockTime() {
            return requiredClockTime;
        }

        public Integer getType() {
            return type;
        }

        /**
         * Returns Object; a cast to String without an instanceof check throws ClassCastException
         * if another type was stored.
         */
        public Object getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getWorkflowState() {
            return workflowState;
        }

        public void setApproveEmployeeNo(String approveEmployeeNo) {
            this.approveEmployeeNo = approveEmployeeNo;
        }

        public void setApproveEnterpriseId(String approveEnterpriseId) {
            this.approveEnterpriseId = approveEnterpriseId;
        }

        public void setApproveId(String approveId) {
            this.approveId = approveId;
        }

        public void setCategory(Integer category) {
            this.category = category;
        }

        public void setClockTime(String clockTime) {
            this.clockTime = clockTime;
        }

        public void setCreateTime(String createTime) {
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

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Stores the given list reference without copying, so the caller and this object share one
         * list.
         */
        public void setJzClockFileList(List<String> jzClockFileList) {
            this.jzClockFileList = jzClockFileList;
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

        public void setWorkflowState(String workflowState) {
            this.workflowState = workflowState;
        }
    }

    /**
     * Empty type with no fields; it is distinct from the same-named classes nested in the other
     * beans.
     */
    public static class ExtraDTO {
    }
}
