/*
 * Holds a three-level object tree. The top level has a numeric code and state, a msg string, a
 * DataDTO payload, and an ExtraDTO that has no members. The payload carries one LeaveHoursDTO
 * record and a list of SettingsDTO entries. Every field is public and each accessor only reads or
 * writes its own field, so nothing is validated, defaulted or recomputed, and fields and accessors
 * can be used interchangeably. SettingsDTO adds a select flag, a primitive boolean, next to values
 * that are otherwise all strings or plain objects.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class LeaveSettingByEnterprise {

    /**
     * Integer rather than int, so an unset code stays null. Null-check it or compare with equals,
     * because auto-unboxing a null Integer throws NullPointerException.
     */
    public Integer code;
    public DataDTO data;
    /**
     * ExtraDTO declares no members, so this field can only tell an instance apart from null and
     * never carries data of its own.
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

    public static class DataDTO {

        /**
         * A single record, not a list like settings below. It stays null on a new DataDTO until
         * setLeaveHours assigns it.
         */
        public LeaveHoursDTO leaveHours;
        public List<SettingsDTO> settings;

        public LeaveHoursDTO getLeaveHours() {
            return leaveHours;
        }

        public List<SettingsDTO> getSettings() {
            return settings;
        }

        public void setLeaveHours(LeaveHoursDTO leaveHours) {
            this.leaveHours = leaveHours;
        }

        /**
         * Stores the caller's list reference as is. Later adds or removes on that list show
         * through getSettings, and a null argument leaves settings null.
         */
        public void setSettings(List<SettingsDTO> settings) {
            this.settings = settings;
        }

        public static class LeaveHoursDTO {

            public String category;
            /**
             * changeHours is kept as text. Any arithmetic on it needs parsing by the caller first,
             * and parsing fails on null or non-numeric strings.
             */
            public String changeHours;
            public String createTime;
            public String employeeNo;
            public String enterpriseId;
            public String leaveHoursId;
            /**
             * updateTime is typed Object, unlike the String createTime, so the assigned value
             * keeps its own runtime type. Check that type before casting.
             */
            public Object updateTime;
            public String userId;

            public String getCategory() {
                return category;
            }

            public String getChangeHours() {
                return changeHours;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEmployeeNo() {
                return employeeNo;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getLeaveHoursId() {
                return leaveHoursId;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setChangeHours(String changeHours) {
                this.changeHours = changeHours;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEmployeeNo(String employeeNo) {
                this.employeeNo = employeeNo;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setLeaveHoursId(String leaveHoursId) {
                this.leaveHoursId = leaveHoursId;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * One entry of the settings list. Apart from select, every field is a String or an Object,
         * so values such as enable, enableDel and exceedCharging are stored as text and not
         * interpreted here.
         */
        public static class SettingsDTO {

            public String category;
            public String createTime;
            public String duration;
            public String employeeNo;
            public String enable;
            public String enableDel;
            public String enterpriseId;
            public String exceedCharging;
            public String id;
            public String leaveSettingId;

            public String typeName;
            public Object updateTime;
            public String userId;

            /**
             * A primitive boolean, so it starts false on every new instance and can never be null,
             * unlike the String fields around it.
             */
            public boolean select;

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

            public Object getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            /**
             * The isSelect and setSelect pair follows the boolean accessor naming form, which
             * gives the property name select.
             */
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

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }

    /**
     * Has no members, so an ExtraDTO instance holds no data.
     */
    public static class ExtraDTO {
    }

}
