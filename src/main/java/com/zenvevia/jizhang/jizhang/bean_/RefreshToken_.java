package com.zenvevia.jizhang.jizhang.bean_;

/**
 * Reply to the token refresh; data carries the new token and user, like a login.
 */
public class RefreshToken_ {

    public int code;
    /**
     * Same LoginData_ type the login reply carries, so a change to LoginData_ reshapes both
     * replies.
     */
    public LoginData_ data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public LoginData_ getData() {
        return data;
    }

    public void setData(LoginData_ data) {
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
