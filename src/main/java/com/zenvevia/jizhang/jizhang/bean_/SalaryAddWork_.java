/*
 * Holds a result with code, msg, state, an empty extra object and a list of items. Each item
 * describes one person with a status, a job time, employee and user ids, a position, a head value
 * and a nickname. Each accessor reads or writes its field unchanged except getNickName, which
 * passes the stored nickname through TextViewUtils.maskLastTwo before returning it.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import app.util.TextViewUtils;

import java.util.List;

public class SalaryAddWork_ {

    public ExtraBean extra;
    public int code;
    public String msg;
    public int state;
    public List<SalaryAddWorkItem_> data;

    public int getCode() {
        return code;
    }

    public List<SalaryAddWorkItem_> getData() {
        return data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<SalaryAddWorkItem_> data) {
        this.data = data;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Has no fields, so it holds no values; the only thing it can tell a caller is whether extra
     * is null.
     */
    public static class ExtraBean {
    }

    public static class SalaryAddWorkItem_ {

        public int status;
        public String jobTime;
        public String employeeId;
        public String userId;
        public String position;
        public String head;
        public String nickName;

        public String getEmployeeId() {
            return employeeId;
        }

        public String getHead() {
            return head;
        }

        public String getJobTime() {
            return jobTime;
        }

        /**
         * The field keeps the value given to setNickName, and code that reads nickName directly
         * gets that stored value, while this getter returns the result of maskLastTwo, so the two
         * can differ.
         */
        public String getNickName() {
            return TextViewUtils.maskLastTwo(nickName);
        }

        public String getPosition() {
            return position;
        }

        public int getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        /**
         * Stores the value as given; nothing changes it here, only the read through getNickName
         * passes it through maskLastTwo.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
