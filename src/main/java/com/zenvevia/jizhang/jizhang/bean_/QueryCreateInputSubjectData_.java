/*
 * Wraps the subject list for the opening balance table: status code, message, state, then
 * data.list of subject entries. Each entry carries an id, its own subject code, its parent's code,
 * a name, a clickable flag and an integer type. Parent and child are linked only by codes, so
 * building a tree means matching each entry's fatherCode against another entry's subjectCode.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Subjects offered for the opening subject-balance table.
 */
public class QueryCreateInputSubjectData_ {

    public int code;
    public CreateInputSubjectData data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CreateInputSubjectData getData() {
        return data;
    }

    public void setData(CreateInputSubjectData data) {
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

    public static class CreateInputSubjectData {

        public List<CreateInputSubjectDetailInfo_> list;

        public List<CreateInputSubjectDetailInfo_> getList() {
            return list;
        }

        public void setList(List<CreateInputSubjectDetailInfo_> list) {
            this.list = list;
        }
    }

    public static class CreateInputSubjectDetailInfo_ {

        public String id;
        /**
         * Text, like subjectCode, so a parent match is a string equals; e.g. fatherCode "1001"
         * matches the entry whose subjectCode is "1001".
         */
        public String fatherCode;
        public String subjectCode;
        public String subjectName;
        /**
         * Defaults to false when the reply leaves it out, so an entry counts as unclickable unless
         * it is marked.
         */
        public boolean clickable;
        /**
         * Defaults to 0 when not set, so 0 cannot be told apart from a missing type.
         */
        public int subjectType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFatherCode() {
            return fatherCode;
        }

        public void setFatherCode(String fatherCode) {
            this.fatherCode = fatherCode;
        }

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

        public boolean isClickable() {
            return clickable;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }

        public int getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(int subjectType) {
            this.subjectType = subjectType;
        }
    }
}
