/*
 * Holds an int code, an int state, a message string, a data object with one workFlowId string, and
 * an extra object. ExtraBean declares no fields, so extra carries nothing beyond whether it is
 * present.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class PostSalaryResult_ {
    /**
     * code and state are primitive ints, so they read as 0 when never set, unlike the nullable
     * Integer fields of PushRegistrationBean.
     */
    public int code;
    public PostSalaryResultData data;
    public String msg;
    public ExtraBean extra;
    public int state;

    public int getCode() {
        return code;
    }

    public PostSalaryResultData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public int getState() {
        return state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(PostSalaryResultData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class PostSalaryResultData {
        public String workFlowId;

        public String getWorkFlowId() {
            return workFlowId;
        }

        public void setWorkFlowId(String workFlowId) {
            this.workFlowId = workFlowId;
        }
    }

    public static class ExtraBean {
    }
}
