/*
 * Holds code, msg, state and a HeadUrl payload that carries a single headUrl string, with plain
 * accessors over public fields.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class HeaderImg_ {

    public int code;
    public HeadUrl data;
    public String msg;
    public int state;

    public int getCode() {
        return this.code;
    }

    public void setCode(final int code) {
        this.code = code;
    }

    public HeadUrl getData() {
        return this.data;
    }

    public void setData(final HeadUrl data) {
        this.data = data;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(final String msg) {
        this.msg = msg;
    }

    public int getState() {
        return this.state;
    }

    public void setState(final int state) {
        this.state = state;
    }

    /**
     * A non-static inner class, so each HeadUrl needs an enclosing HeaderImg_ instance, is created
     * as outer.new HeadUrl(), and keeps a reference to that instance.
     */
    public class HeadUrl {

        public String headUrl;

        public String getHeadUrl() {
            return this.headUrl;
        }

        public void setHeadUrl(final String headUrl) {
            this.headUrl = headUrl;
        }
    }
}
