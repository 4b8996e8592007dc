/*
 * Holds the image upload reply: code, msg and state as int values, and data wrapping a single
 * requestId string. Reaching the id takes getData() then getRequestId(), and data is null when no
 * payload was set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

/**
 * Reply to an image upload; data.requestId identifies the upload for the requests after it.
 */
public class UpLoadImgBean {

    public int code;
    public DataBean data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    public static class DataBean {

        /**
         * The only payload field; it is held as given and never checked for null or blank.
         */
        public String requestId;

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }
    }
}
