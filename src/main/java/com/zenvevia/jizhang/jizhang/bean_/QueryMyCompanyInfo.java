/*
 * Wraps the company detail reply: status code, message, state and one CompanyDetailInfo_, the
 * record type that QueryCompanyInfo_ returns in a list.
 */
package com.zenvevia.jizhang.jizhang.bean_;

/**
 * Company detail reply; data is the company record.
 */
public class QueryMyCompanyInfo {

    public int code;
    /**
     * Null until set, so check it before reading any company field.
     */
    public CompanyDetailInfo_ data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CompanyDetailInfo_ getData() {
        return data;
    }

    public void setData(CompanyDetailInfo_ data) {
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
