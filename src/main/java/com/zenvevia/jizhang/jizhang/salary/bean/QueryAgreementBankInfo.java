/*
 * Holds a result envelope of code, msg, state and an empty extra around a DataDTO with two String
 * fields; the accessors read and write the public fields directly, and every field starts null.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

public class QueryAgreementBankInfo {

    public Integer code;
    public DataDTO data;
    public ExtraDTO extra;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getState() {
        return state;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static class DataDTO {

        /**
         * banksList is a single String here, unlike the List of records in
         * GetAgreementBankInfo.DataDTO, so this type cannot hold those records as objects.
         */
        public String banksList;
        public String status;

        public String getBanksList() {
            return banksList;
        }

        public String getStatus() {
            return status;
        }

        public void setBanksList(String banksList) {
            this.banksList = banksList;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class ExtraDTO {
    }
}
