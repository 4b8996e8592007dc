/*
 * Holds a list of records inside a code, msg, state and extra envelope. Each record holds string
 * values plus a boolean select flag that starts false. Accessors read and write fields directly
 * with no checks, and all fields are public.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class LeaveByEnterprise {

    /**
     * code and state are boxed Integer, so they are null when unset. Check for null before
     * unboxing.
     */
    public Integer code;
    /**
     * data holds a list stored by reference, so the getter returns the same instance that was set.
     * It is null until assigned, and an empty list is a separate case from null.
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
     * Some fields of DataDTO (typeName, updateTime, userId) are declared after the getters. Where
     * a field is declared in the class does not change behaviour; they are ordinary public fields
     * like the rest.
     */
    public static class DataDTO {
        public String category;
        public String createTime;
        /**
         * duration is a string, so numeric use needs parsing by the caller.
         */
        public String duration;
        public String employeeNo;
        /**
         * enable, enableDel and exceedCharging are strings, not booleans, so tests on them compare
         * text and should use equals.
         */
        public String enable;
        public String enableDel;
        public String enterpriseId;
        public String exceedCharging;
        /**
         * id has a getter but no setter, so it can be written only by assigning the public field.
         * Every other string field here has both accessors.
         */
        public String id;
        public String leaveSettingId;
        /**
         * select is the only field with an initializer and the only primitive. Each new instance
         * starts false, it can never be null, and it changes only through setSelect or direct
         * assignment.
         */
        public boolean select = false;

        public String getCategory() {
            return category;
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

        public String getEnable() {
            return enable;
        }

        public String getEnableDel() {
            return enableDel;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getExceedCharging() {
            return exceedCharging;
        }

        public String getId() {
            return id;
        }

        public String getLeaveSettingId() {
            return leaveSettingId;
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

        public String typeName;
        public String updateTime;
        public String userId;

        public boolean isSelect() {
            return select;
        }

        public void setCategory(String category) {
            this.category = category;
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

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setEnableDel(String enableDel) {
            this.enableDel = enableDel;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setExceedCharging(String exceedCharging) {
            this.exceedCharging = exceedCharging;
        }

        public void setLeaveSettingId(String leaveSettingId) {
            this.leaveSettingId = leaveSettingId;
        }

        public void setSelect(boolean select) {
            this.select = select;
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
    }

    /**
     * ExtraDTO has no members, so extra can only be null or non-null.
     */
    public static class ExtraDTO {
    }
}
