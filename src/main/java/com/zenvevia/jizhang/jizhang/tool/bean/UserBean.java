/*
 * Reply envelope (code, msg, state) around a DataDTO whose records list holds one RecordsDTO per
 * user. RecordsDTO carries the user's identity, position, head image and enterprise fields as
 * strings, two numeric fields, and an isCheck flag. isCheck has a setter but no getter, so it is
 * read from the public field. All objects are plain holders and perform no checks.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

/**
 * Attendance users of the enterprise, paged.
 */
public class UserBean {

    /**
     * Boxed Integer, so it is null when absent; unboxing it into an int would throw
     * NullPointerException.
     */
    public Integer code;
    public DataDTO data;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static class DataDTO {

        /**
         * Null when the reply has no records. An empty list means a page with no users.
         */
        public List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public static class RecordsDTO {

            public String userId;
            public String employeeName;
            public String employeeNo;
            public String positionName;
            public String userHead;
            public String enterpriseId;
            public String groupUserId;
            public String jobTime;
            public String oinwage;
            /**
             * flag is a boxed Integer and may be null, while pType is a primitive int that
             * defaults to 0 when never set. Absent and zero therefore look the same for pType but
             * not for flag.
             */
            public Integer flag;
            public int pType;
            /**
             * Defaults to false on each new record. Only setCheck or a direct write changes it,
             * and no getter exists, so read the field itself.
             */
            public boolean isCheck;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public String getEmployeeNo() {
                return employeeNo;
            }

            public void setEmployeeNo(String employeeNo) {
                this.employeeNo = employeeNo;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public String getUserHead() {
                return userHead;
            }

            public void setUserHead(String userHead) {
                this.userHead = userHead;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public String getGroupUserId() {
                return groupUserId;
            }

            public void setGroupUserId(String groupUserId) {
                this.groupUserId = groupUserId;
            }

            public String getJobTime() {
                return jobTime;
            }

            public void setJobTime(String jobTime) {
                this.jobTime = jobTime;
            }

            public String getOinwage() {
                return oinwage;
            }

            public void setOinwage(String oinwage) {
                this.oinwage = oinwage;
            }

            public Integer getFlag() {
                return flag;
            }

            public void setFlag(Integer flag) {
                this.flag = flag;
            }

            /**
             * The accessors are named getPType/setPType while the field is pType. Anything that
             * maps properties by accessor name therefore sees a different spelling than the field.
             */
            public int getPType() {
                return pType;
            }

            public void setPType(int pType) {
                this.pType = pType;
            }

            public void setCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }
        }
    }
}
