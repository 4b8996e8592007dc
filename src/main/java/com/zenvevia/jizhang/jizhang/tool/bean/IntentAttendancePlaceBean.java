/*
 * Pairs a name with a list of AddAttendancePlace.TimesDTO entries through plain accessors. The
 * list is declared as ArrayList rather than List, so only an ArrayList or a subclass can be
 * stored. The setter keeps the caller's instance, so later changes to that list appear through the
 * getter.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.ArrayList;

public class IntentAttendancePlaceBean {

    public String name;
    public ArrayList<AddAttendancePlace.TimesDTO> clockInPeriodBeans;

    public ArrayList<AddAttendancePlace.TimesDTO> getClockInPeriodBeans() {
        return clockInPeriodBeans;
    }

    public String getName() {
        return name;
    }

    public void setClockInPeriodBeans(ArrayList<AddAttendancePlace.TimesDTO> clockInPeriodBeans) {
        this.clockInPeriodBeans = clockInPeriodBeans;
    }

    public void setName(String name) {
        this.name = name;
    }
}
