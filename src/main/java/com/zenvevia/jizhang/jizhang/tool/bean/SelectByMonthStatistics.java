/*
 * Gson shape of a monthly counts reply: code, msg and state around one data object with five
 * counters. Field names are the JSON keys, so renaming one drops its value on parsing.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

/**
 * The user's attendance counts for a month: late, left early, missing clock-ins, out and
 * missed.
 */
public class SelectByMonthStatistics {

    /**
     * Boxed like every number here; test code for 0 before reading data.
     */
    public Integer code;
    public DataDTO data;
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
     * All five counters are boxed Integers: one the server leaves out stays null, and unboxing it
     * into an int throws NullPointerException, so check before arithmetic.
     */
    public static class DataDTO {

        public Integer goOut;
        public Integer lack;
        public Integer late;
        public Integer leaveEarly;
        /**
         * miner is used as it stands; the reply's key must be spelled the same.
         */
        public Integer miner;

        public Integer getGoOut() {
            return goOut;
        }

        public void setGoOut(Integer goOut) {
            this.goOut = goOut;
        }

        public Integer getLack() {
            return lack;
        }

        public void setLack(Integer lack) {
            this.lack = lack;
        }

        public Integer getLate() {
            return late;
        }

        public void setLate(Integer late) {
            this.late = late;
        }

        public Integer getLeaveEarly() {
            return leaveEarly;
        }

        public void setLeaveEarly(Integer leaveEarly) {
            this.leaveEarly = leaveEarly;
        }

        public Integer getMiner() {
            return miner;
        }

        public void setMiner(Integer miner) {
            this.miner = miner;
        }
    }
}
