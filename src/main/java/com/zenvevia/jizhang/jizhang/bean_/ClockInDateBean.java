package com.zenvevia.jizhang.jizhang.bean_;

/**
 * One day of the clock-in date strip: the day of the month and its weekday name, both as shown.
 */
public class ClockInDateBean {

    public String day;

    public String week;

    public ClockInDateBean() {
    }

    /**
     * Both values are stored as given; nothing is checked or formatted.
     */
    public ClockInDateBean(String day, String week) {
        this.day = day;
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
