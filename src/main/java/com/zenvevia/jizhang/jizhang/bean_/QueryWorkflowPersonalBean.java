/*
 * Holds a result made of a numeric code, a message, a state, an empty extra object and a list of
 * records, each record tying a user and employee to a workflow and one of its nodes. Fields are
 * public and the class has getters but no setters, so whatever fills it writes the fields
 * directly, and callers may read a value either way.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class QueryWorkflowPersonalBean {

    public int code;
    public String msg;
    public int state;
    public ExtraBean extra;
    /**
     * Stays null until assigned; getData returns this same reference, so a caller that changes the
     * list changes this object's data.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has no fields, so an instance carries no values; callers can only check whether extra is
     * set.
     */
    public static class ExtraBean {
    }

    /**
     * One record per list entry; the int fields isCanUsed and type read 0 when never assigned,
     * while the String fields read null, so a real 0 cannot be told apart from a missing value.
     */
    public static class DataBean {
        public String createTime;
        public String employeeId;
        public String enterpriseId;
        public String id;
        public int isCanUsed;
        public String rejectReason;
        public String remark;
        public String roleType;
        public String states;
        public int type;
        public String updateTime;
        public String userId;
        public String userName;
        public String workflowId;
        public String workflowNodeId;

        public String getCreateTime() {
            return createTime;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getId() {
            return id;
        }

        public int getIsCanUsed() {
            return isCanUsed;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public String getRemark() {
            return remark;
        }

        public String getRoleType() {
            return roleType;
        }

        public String getStates() {
            return states;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getWorkflowId() {
            return workflowId;
        }

        public String getWorkflowNodeId() {
            return workflowNodeId;
        }
    }

}
