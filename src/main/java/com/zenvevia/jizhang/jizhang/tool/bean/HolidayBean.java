/*
 * Holds a list of per-date entries inside a code, msg, state and extra envelope. Unlike the other
 * envelopes in this package, code and state are primitive int. They default to 0 and can never be
 * null, so an unset value cannot be told apart from an explicit 0.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class HolidayBean {

    public int code;
    public String msg;
    public ExtraBean extra;
    public int state;
    /**
     * data is null until assigned, and the setter keeps the caller's list instance. Iterating it
     * without a null check throws NullPointerException.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public int getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class ExtraBean {
    }

    /**
     * DataBean pairs one date string with two string flags. No field is parsed, so date arithmetic
     * and flag tests are left to the caller.
     */
    public static class DataBean {

        /**
         * isWorkDay and isWeekEnd are Strings rather than booleans. Nothing here stops both flags
         * from holding contradictory values, so a caller must decide which one wins.
         */
        public String isWorkDay;
        public String isWeekEnd;
        public String holidayDate;



        public String getIsWorkDay() {
            return isWorkDay;
        }

        public String getIsWeekEnd() {
            return isWeekEnd;
        }



        public void setIsWorkDay(String isWorkDay) {
            this.isWorkDay = isWorkDay;
        }

        public void setIsWeekEnd(String isWeekEnd) {
            this.isWeekEnd = isWeekEnd;
        }

        /**
         * The accessor pair is named getHolidayDay and setHolidayDay, but it reads and writes the
         * holidayDate field. Code looking for a getHolidayDate method will not find one.
         */
        public String getHolidayDay() {
            return holidayDate;
        }

        public void setHolidayDay(String holidayDate) {
            this.holidayDate = holidayDate;
        }
    }
}
