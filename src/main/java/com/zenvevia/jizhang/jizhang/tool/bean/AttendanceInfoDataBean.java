/*
 * Holds one response made of an envelope (code, msg, state and extra) around a DataDTO of
 * penalty-related settings, with amounts as Double and counts and kinds as Integer. Every field is
 * public and has a plain getter and setter, so nothing is validated, defaulted or derived. A
 * caller reads getData() and then each value, checking boxed numbers for null before any
 * arithmetic.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

/**
 * Has the same five envelope fields as ApproveDetail but its own nested classes, so the two types
 * cannot be assigned to each other. All fields start null.
 */
public class AttendanceInfoDataBean {

    public Integer code;
    public String msg;
    public DataDTO data;
    public Integer state;
    public ExtraDTO extra;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public Integer getState() {
        return state;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    /**
     * Eighteen public fields, each with a plain getter and setter. No method computes a penalty
     * from them, so any combining of amounts with times or type happens in the caller.
     */
    public static class DataDTO {

        public String createTime;
        /**
         * Amounts are Doubles, so a null amount throws NullPointerException when unboxed, and sums
         * follow floating point: 0.1 + 0.2 gives 0.30000000000000004.
         */
        public Double earlyLeaveMoney;
        /**
         * An Integer, not a boolean; nothing here limits it to two values, so compare it with
         * equals after a null check.
         */
        public Integer enable;
        public String employeeNo;
        public String enterpriseId;
        public String id;//考勤规则id
        public Double lackPenaltyMoney;
        /**
         * Counts are boxed Integers and may be null even when the matching amount is set, so each
         * needs its own null check before use.
         */
        public Integer lackPenaltyTimes;
        public Integer lackPenaltyType;
        public Double latePenaltyMoney;
        public Integer latePenaltyTimes;
        public Double minerPenaltyMoney;
        public Integer minerPenaltyTimes;
        public Integer minerPenaltyType;
        public Integer type;
        public String updateTime;
        public String userId;
        /**
         * Declared last and paired with earlyLeaveMoney by name only. The two fields are
         * independent, and either may be set without the other.
         */
        public Integer earlyLeavePenaltyTimes;

        public String getCreateTime() {
            return createTime;
        }

        public Double getEarlyLeaveMoney() {
            return earlyLeaveMoney;
        }

        public Integer getEnable() {
            return enable;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getId() {
            return id;
        }

        public Double getLackPenaltyMoney() {
            return lackPenaltyMoney;
        }

        public Integer getLackPenaltyTimes() {
            return lackPenaltyTimes;
        }

        public Integer getLackPenaltyType() {
            return lackPenaltyType;
        }

        public Double getLatePenaltyMoney() {
            return latePenaltyMoney;
        }

        public Integer getLatePenaltyTimes() {
            return latePenaltyTimes;
        }

        public Double getMinerPenaltyMoney() {
            return minerPenaltyMoney;
        }

        public Integer getMinerPenaltyTimes() {
            return minerPenaltyTimes;
        }

        public Integer getMinerPenaltyType() {
            return minerPenaltyType;
        }

        public Integer getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public Integer getEarlyLeavePenaltyTimes() {
            return earlyLeavePenaltyTimes;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEarlyLeaveMoney(Double earlyLeaveMoney) {
            this.earlyLeaveMoney = earlyLeaveMoney;
        }

        public void setEnable(Integer enable) {
            this.enable = enable;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLackPenaltyMoney(Double lackPenaltyMoney) {
            this.lackPenaltyMoney = lackPenaltyMoney;
        }

        public void setLackPenaltyTimes(Integer lackPenaltyTimes) {
            this.lackPenaltyTimes = lackPenaltyTimes;
        }

        public void setLackPenaltyType(Integer lackPenaltyType) {
            this.lackPenaltyType = lackPenaltyType;
        }

        public void setLatePenaltyMoney(Double latePenaltyMoney) {
            this.latePenaltyMoney = latePenaltyMoney;
        }

        public void setLatePenaltyTimes(Integer latePenaltyTimes) {
            this.latePenaltyTimes = latePenaltyTimes;
        }

        public void setMinerPenaltyMoney(Double minerPenaltyMoney) {
            this.minerPenaltyMoney = minerPenaltyMoney;
        }

        public void setMinerPenaltyTimes(Integer minerPenaltyTimes) {
            this.minerPenaltyTimes = minerPenaltyTimes;
        }

        public void setMinerPenaltyType(Integer minerPenaltyType) {
            this.minerPenaltyType = minerPenaltyType;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setEarlyLeavePenaltyTimes(Integer earlyLeavePenaltyTimes) {
            this.earlyLeavePenaltyTimes = earlyLeavePenaltyTimes;
        }

        /**
         * The employeeNo accessors sit at the end of the class but read and write the field
         * declared near the top, like every other accessor pair.
         */
        public String getEmployeeNo() {
            return employeeNo;
        }

        public void setEmployeeNo(String employeeNo) {
            this.employeeNo = employeeNo;
        }
    }

    /**
     * Declares nothing, so an instance holds no values.
     */
    public static class ExtraDTO {
    }
}
