/*
 * Holds a response with the same top-level code, msg, state and memberless extra fields as
 * QueryShenBaoStatus. Its data is a single object that carries only a request id string. Accessors
 * only read or assign, and nothing is validated, so unset values stay null.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

public class TaxPayment {
    public Integer code;
    public String msg;
    public Integer state;
    public ExtraDTO extra;
    public DataDTO data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getState() {
        return state;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class ExtraDTO {
    }

    public static class DataDTO {
        /**
         * Null until set; no format is checked.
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
