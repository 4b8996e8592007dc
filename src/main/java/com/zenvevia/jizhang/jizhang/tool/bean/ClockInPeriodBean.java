/*
 * Holds one period as start and end time strings plus shift and shift-time IDs; start and end live
 * in workTime and knockOffTime but are read and written through the startTime and endTime
 * accessors.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class ClockInPeriodBean {
    // Start and end of the period, exposed as startTime / endTime
    public String workTime;
    public String knockOffTime;
    public String shiftId;
    public String shiftTimeId;

    /**
     * The only constructor needs both times, so there is no no-argument constructor, and shiftId
     * and shiftTimeId stay null until their setters run.
     */
    public ClockInPeriodBean(String startTime, String endTime) {
        this.workTime = startTime;
        this.knockOffTime = endTime;
    }

    public String getEndTime() {
        return knockOffTime;
    }

    public String getShiftId() {
        return shiftId;
    }

    public String getShiftTimeId() {
        return shiftTimeId;
    }

    public String getStartTime() {
        return workTime;
    }

    public void setEndTime(String endTime) {
        this.knockOffTime = endTime;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setShiftTimeId(String shiftTimeId) {
        this.shiftTimeId = shiftTimeId;
    }

    public void setStartTime(String startTime) {
        this.workTime = startTime;
    }
}
