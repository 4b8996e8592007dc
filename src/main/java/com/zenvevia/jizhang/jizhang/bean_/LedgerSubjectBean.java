/*
 * Wraps the sub-ledger subject reply: status code, message, state and a list of DataDTO entries,
 * each a subject code and name plus a selection flag. The flag is a plain field, and nothing here
 * keeps only one entry selected, so code that marks the shown subject must clear the others
 * itself.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Subjects that have entries in the sub-ledger for the chosen year; isCheck marks the
 * subject shown now and is set on the device.
 */
public class LedgerSubjectBean {

    public int code;
    public List<DataDTO> data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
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

    public static class DataDTO {

        public String subjectCode;
        public String subjectName;
        public boolean isCheck;

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        /**
         * The accessors follow the property name check while the field is isCheck; both reach the
         * same value, which starts false.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
