/*
 * Holds a code, a message and a nested data object whose only content is a workflowId, read
 * through getData().getWorkflowId().
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class ResultWorkFlow_ {

    public int code;
    public ResultWorkFlowData_ data;
    public String msg;

    public int getCode() {
        return code;
    }

    public ResultWorkFlowData_ getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ResultWorkFlowData_ data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Static nested class, so it can be created without a ResultWorkFlow_ instance and then
     * attached to one through setData.
     */
    public static class ResultWorkFlowData_ {

        public String workflowId;

        public String getWorkflowId() {
            return workflowId;
        }

        public void setWorkflowId(String workflowId) {
            this.workflowId = workflowId;
        }
    }

}
