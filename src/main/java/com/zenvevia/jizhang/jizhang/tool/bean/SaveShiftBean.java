/*
 * Holds a shift to be saved: its enterprise, id, name and enable text, the shift times to keep,
 * the shift times to delete and a list of shift-time ids. Fields are public and accessors only
 * assign or return them; unlike the group beans, it does not implement Serializable.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class SaveShiftBean {


    public String enable;
    public String enterpriseId;
    public String shiftId;
    public String shiftName;
    /**
     * Setter only, like shiftTimeId and enable, so these are read through the public fields; it
     * shares its entry type with shiftTimeList, so one entry can move between the two lists.
     */
    public List<ShiftTimeListDTO> deleteShiftTimeList;
    public List<String> shiftTimeId;
    public List<ShiftTimeListDTO> shiftTimeList;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getShiftId() {
        return shiftId;
    }

    public String getShiftName() {
        return shiftName;
    }

    public List<ShiftTimeListDTO> getShiftTimeList() {
        return shiftTimeList;
    }

    public void setDeleteShiftTimeList(List<ShiftTimeListDTO> deleteShiftTimeList) {
        this.deleteShiftTimeList = deleteShiftTimeList;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public void setShiftTimeId(List<String> shiftTimeId) {
        this.shiftTimeId = shiftTimeId;
    }

    public void setShiftTimeList(List<ShiftTimeListDTO> shiftTimeList) {
        this.shiftTimeList = shiftTimeList;
    }

    /**
     * workTime and knockOffTime are kept as text and never compared, so nothing here checks that
     * one comes before the other.
     */
    public static class ShiftTimeListDTO {

        public String shiftTimeId;
        public String shiftId;
        public String knockOffTime;
        public String workTime;

        public String getKnockOffTime() {
            return knockOffTime;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setKnockOffTime(String knockOffTime) {
            this.knockOffTime = knockOffTime;
        }

        public void setShiftId(String shiftId) {
            this.shiftId = shiftId;
        }

        public void setShiftTimeId(String shiftTimeId) {
            this.shiftTimeId = shiftTimeId;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }
    }
}
