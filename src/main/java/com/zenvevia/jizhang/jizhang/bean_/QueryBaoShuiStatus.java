package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Individual income tax declaration status per month.
 */
public class QueryBaoShuiStatus {

    public int code;
    public List<DataBean> data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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

    }
}
