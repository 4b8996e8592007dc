/*
 * Holds a version record: code, msg, state, an empty ExtraDTO and one DataDTO carrying an id, a
 * version string, a type, describe text and timestamps. Plain getters and setters read and write
 * the public fields with no conversion.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class GetNewestVersion {

    /**
     * code and state are Integer wrappers, so they are null until assigned. In that case, unboxing
     * one into an int, as in int c = getCode(), throws NullPointerException.
     */
    public Integer code;
    public DataDTO data;
    public ExtraDTO extra;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getState() {
        return state;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static class ExtraDTO {
    }

    public static class DataDTO {

        public String createTime;
        public String describe;
        public String id;
        /**
         * Also an Integer, so it may be null and needs the same check before unboxing.
         */
        public Integer type;
        public Object updateTime;
        /**
         * Kept as a String, so ordering two versions needs explicit parsing: plain String
         * comparison puts "10" before "9".
         */
        public String version;

        public String getCreateTime() {
            return createTime;
        }

        public String getDescribe() {
            return describe;
        }

        public String getId() {
            return id;
        }

        public Integer getType() {
            return type;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public String getVersion() {
            return version;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
