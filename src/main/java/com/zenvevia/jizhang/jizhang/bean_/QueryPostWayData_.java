/*
 * Wraps the filing settings reply: status code, message, state and a PostWayData holding a
 * creation time and an integer filing type.
 */
package com.zenvevia.jizhang.jizhang.bean_;

/**
 * The company's tax filing settings; no createTime means none are saved yet.
 */
public class QueryPostWayData_ {

    public int code;
    public PostWayData data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public PostWayData getData() {
        return data;
    }

    public void setData(PostWayData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class PostWayData {

        /**
         * Check data for null before this field; both need checking.
         */
        public String createTime;
        /**
         * Defaults to 0 when not set, so an unset type cannot be told apart from a saved 0; read
         * it only when createTime is present.
         */
        public int shenbaoType;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getShenbaoType() {
            return shenbaoType;
        }

        public void setShenbaoType(int shenbaoType) {
            this.shenbaoType = shenbaoType;
        }
    }
}
