package com.zenvevia.jizhang.jizhang.bean_;

/**
 * Reply of applyJoinEnterprise (request to join a company): code 0 when the request was recorded.
 */
public class JoinCompany_ {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
