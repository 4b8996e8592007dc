/*
 * Gson shape of a reply listing places: a code, msg and state envelope around a list of entries
 * that each hold an id and a name. Field names are the JSON keys, so renaming one drops its value
 * on parsing.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

/**
 * Clock-in places set for the user.
 */
public class GetUserClockPlaceSettingBean {

    public Integer code;
    public List<DataDTO> data;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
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
     * Id and name only; coordinates and range are not part of this shape, and an absent placeId
     * stays null rather than 0.
     */
    public static class DataDTO {

        /**
         * Id of the attendance place, the same as AttendancePlaceBean's record id.
         */
        public Integer placeId;
        public String placeName;

        public Integer getPlaceId() {
            return placeId;
        }

        public void setPlaceId(Integer placeId) {
            this.placeId = placeId;
        }

        public String getPlaceName() {
            return placeName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }
    }
}
