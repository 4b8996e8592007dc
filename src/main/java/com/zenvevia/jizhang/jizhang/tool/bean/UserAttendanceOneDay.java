package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

/**
 * The user's clock records for one day.
 */
public class UserAttendanceOneDay {

    /**
     * The reply is wrapped in code, data, msg and state. Nothing here defaults data, so it stays
     * null when the reply carries none.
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

    public static class DataDTO {

        /**
         * This has no default, so it stays null unless set. Check it before iterating.
         */
        public List<ClockRecordDTO> clockRecord;

        public List<ClockRecordDTO> getClockRecord() {
            return clockRecord;
        }

        public void setClockRecord(List<ClockRecordDTO> clockRecord) {
            this.clockRecord = clockRecord;
        }

        /**
         * A clock record; it has the fields of a month record, so MonthRecordAdapter shows it as one.
         */
        public static class ClockRecordDTO extends OneMonthBean.DataDTO.RecordDTO {

        }
    }
}
