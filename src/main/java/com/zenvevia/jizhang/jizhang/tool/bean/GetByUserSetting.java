/*
 * Holds a response carrying one user's penalty setting in DataDTO: an id, enterprise, user and
 * employee identifiers, an enable value, a type, and for the early-leave, late, lack and miner
 * cases a money amount and a times count, with lack and miner also having their own type. The
 * outer class adds code, message, state and an empty extra object, and every field is public and
 * mirrored by a getter and setter.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class GetByUserSetting {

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


    public static class ExtraDTO {
    }

    /**
     * Amounts are Double and counts and types are Integer, all boxed, so null marks a value never
     * set and differs from 0; assigning a null getLatePenaltyMoney() to a double throws
     * NullPointerException.
     */
    public static class DataDTO {

        public String createTime;
        /**
         * Money values are binary doubles, so sums carry rounding: 0.1 + 0.2 gives
         * 0.30000000000000004, and totals built from these fields inherit such errors.
         */
        public Double earlyLeaveMoney;
        public Integer earlyLeavePenaltyTimes;
        public String employeeNo;
        /**
         * Integer rather than boolean, so any number can be stored; nothing here restricts it to
         * particular values.
         */
        public Integer enable;
        public String enterpriseId;
        /**
         * Identifier kept as a String; nothing here checks it for null or emptiness.
         */
        public String id;
        public Double lackPenaltyMoney;
        public Integer lackPenaltyTimes;
        /**
         * Like minerPenaltyType, sits beside its money and times fields, and this class gives its
         * values no meaning.
         */
        public Integer lackPenaltyType;
        public Double latePenaltyMoney;
        public Integer latePenaltyTimes;
        public Double minerPenaltyMoney;
        public Integer minerPenaltyTimes;
        public Integer minerPenaltyType;
        /**
         * A type for the whole setting, kept apart from lackPenaltyType and minerPenaltyType.
         */
        public Integer type;
        /**
         * Create and update times stay plain strings, unparsed here.
         */
        public String updateTime;
        public String userId;

        public String getCreateTime() {
            return createTime;
        }

        public Double getEarlyLeaveMoney() {
            return earlyLeaveMoney;
        }

        public Integer getEarlyLeavePenaltyTimes() {
            return earlyLeavePenaltyTimes;
        }

        public String getEmployeeNo() {
            return employeeNo;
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEarlyLeaveMoney(Double earlyLeaveMoney) {
            this.earlyLeaveMoney = earlyLeaveMoney;
        }

        public void setEarlyLeavePenaltyTimes(Integer earlyLeavePenaltyTimes) {
            this.earlyLeavePenaltyTimes = earlyLeavePenaltyTimes;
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
    }
}
