/*
 * Mutable holder for an attendance clock-in place: enterprise and id, clockWeek string, place
 * name, longitude and dimension values, a range and a list of work and knock-off time pairs.
 * Fields are public and every value has a plain getter and setter with no checks. Numbers are
 * boxed types, so unset values stay null.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class AddAttendancePlace {

    public String enterpriseId;
    public String id;
    public String clockWeek;
    public String placeName;
    /**
     * Boxed Double and Integer keep a missing value as null instead of 0; unboxing one into a
     * primitive throws NullPointerException.
     */
    public Double longitude;
    public Double dimension;
    public Integer range;
    /**
     * Null until setTimes is called; the getter returns the stored list itself.
     */
    public List<TimesDTO> times;

    public String getClockWeek() {
        return clockWeek;
    }

    public Double getDimension() {
        return dimension;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getId() {
        return id;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getPlaceName() {
        return placeName;
    }

    public Integer getRange() {
        return range;
    }

    public List<TimesDTO> getTimes() {
        return times;
    }

    public void setClockWeek(String clockWeek) {
        this.clockWeek = clockWeek;
    }

    public void setDimension(Double dimension) {
        this.dimension = dimension;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setRange(Integer range) {
        this.range = range;
    }

    public void setTimes(List<TimesDTO> times) {
        this.times = times;
    }

    /**
     * One time pair as two strings; no format or ordering between workTime and knockOffTime is
     * enforced here.
     */
    public static class TimesDTO {

        public String workTime;
        public String knockOffTime;

        public String getKnockOffTime() {
            return knockOffTime;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setKnockOffTime(String knockOffTime) {
            this.knockOffTime = knockOffTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }
    }
}
