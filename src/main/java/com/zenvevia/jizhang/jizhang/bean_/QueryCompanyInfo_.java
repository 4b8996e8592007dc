/*
 * Wraps a company search reply: status code, message, state and a list of CompanyDetailInfo_, the
 * same record type that QueryMyCompanyInfo returns singly.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Company search reply; data is the list of matching companies.
 */
public class QueryCompanyInfo_ {

    public int code;
    /**
     * Null until set, so check it as well as its size before showing results.
     */
    public List<CompanyDetailInfo_> data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CompanyDetailInfo_> getData() {
        return data;
    }

    public void setData(List<CompanyDetailInfo_> data) {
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
}
