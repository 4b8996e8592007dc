/*
 * Puts a code, msg and state envelope around a DataDTO that pairs two nested records,
 * LeaveHoursDTO and SettingsDTO. Callers reach these as getData().getLeaveHours() and
 * getData().getSettings(), and any link in that chain may be null, so each step needs a check.
 * Nothing is parsed: values that read as hours, durations or flags are held as strings, and
 * getters return the stored references.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class TransferBean {

    /**
     * An Integer wrapper, so an unset code is null rather than zero.
     */
    public Integer code;
    public DataDTO data;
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
         * Either nested record may be null independently of the other.
         */
        public LeaveHoursDTO leaveHours;
        public SettingsDTO settings;

        public LeaveHoursDTO getLeaveHours() {
            return leaveHours;
        }

        public SettingsDTO getSettings() {
            return settings;
        }

        public void setLeaveHours(LeaveHoursDTO leaveHours) {
            this.leaveHours = leaveHours;
        }

        public void setSettings(SettingsDTO settings) {
            this.settings = settings;
        }

        public static class LeaveHoursDTO {
            public String category;
            /**
             * changeHours is a String, so arithmetic needs parsing first. For example,
             * Double.parseDouble("1.5") gives 1.5, while null throws NullPointerException and text
             * such as "abc" throws NumberFormatException.
             */
            public String changeHours;
            /**
             * createTime is a String here while updateTime is an Object, so the two timestamps
             * need different handling.
             */
            public String createTime;
            public String employeeNo;
            public String enterpriseId;
            public String leaveHoursId;
            /**
             * Check the runtime type before casting, since a wrong cast throws ClassCastException.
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

        public static class SettingsDTO {
            /**
             * Every field in SettingsDTO is a String, including duration, enable, enableDel and
             * exceedCharging. Compare them with equals, not ==, because == tests whether two
             * references point to the same string object.
             */
            public String category;
            public String createTime;
            /**
             * Nothing ties duration to LeaveHoursDTO.changeHours: both are kept without checking
             * one against the other.
             */
            public String duration;
            public String employeeNo;
            public String enable;
            public String enableDel;
            public String enterpriseId;
            public String exceedCharging;
            public String leaveSettingId;
            public String typeName;
            /**
             * Unlike LeaveHoursDTO.updateTime, this one is a String, so the two records cannot
             * share timestamp handling without conversion.
             */
            public String updateTime;
            public String userId;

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
    }

    /**
     * Has no members.
     */
    public static class ExtraDTO {
    }
}
