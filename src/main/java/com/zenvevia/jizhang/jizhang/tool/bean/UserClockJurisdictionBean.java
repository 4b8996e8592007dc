/*
 * Extends the permission reply with a list of places in data. Each DataDTO place holds an id, a
 * name, two coordinates, a range and its own TimesDTO list, so one place can have several time
 * pairs. The inherited fields are not redeclared, so code, msg, state and extra come from
 * UserClockJurisdiction.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

/**
 * The clock permission reply read for its places: where the user may clock in, within what range
 * in metres, and the clock times of each place. It is a UserClockJurisdiction too, so code, msg
 * and extra.type read the same from either.
 */
public class UserClockJurisdictionBean extends UserClockJurisdiction {

    /**
     * Null when the reply carries no places.
     */
    public List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        public Integer id;
        public String placeName;
        /**
         * Boxed Doubles, null when absent. They are kept under the names longitude and dimension
         * and are not converted here.
         */
        public Double longitude;
        public Double dimension;
        /**
         * Boxed, so null when absent; unboxing it into an int then throws NullPointerException.
         */
        public Integer range;
        public List<TimesDTO> times;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getPlaceName() {
            return placeName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public Double getDimension() {
            return dimension;
        }

        public void setDimension(Double dimension) {
            this.dimension = dimension;
        }

        public Integer getRange() {
            return range;
        }

        public void setRange(Integer range) {
            this.range = range;
        }

        public List<TimesDTO> getTimes() {
            return times;
        }

        public void setTimes(List<TimesDTO> times) {
            this.times = times;
        }

        public static class TimesDTO {

            /**
             * Both times are unparsed strings exactly as received.
             */
            public String workTime;
            public String knockOffTime;

            public String getWorkTime() {
                return workTime;
            }

            public void setWorkTime(String workTime) {
                this.workTime = workTime;
            }

            public String getKnockOffTime() {
                return knockOffTime;
            }

            public void setKnockOffTime(String knockOffTime) {
                this.knockOffTime = knockOffTime;
            }
        }
    }
}
