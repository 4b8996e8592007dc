/*
 * Pairs an int code and a message with a WorkerSalaryId payload that holds one salaryStaffId
 * string.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class AddWorkerToSalaryData_ {

    public WorkerSalaryId data;
    public int code;
    public String msg;

    public WorkerSalaryId getData() {
        return data;
    }

    public void setData(WorkerSalaryId data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing instance, as in
     * outer.new WorkerSalaryId().
     */
    public class WorkerSalaryId {

        public String salaryStaffId;

        public String getSalaryStaffId() {
            return salaryStaffId;
        }

        /**
         * Writes salaryStaffId, the same field getSalaryStaffId reads.
         */
        public void setSalaryId(String salaryStaffId) {
            this.salaryStaffId = salaryStaffId;
        }
    }
}
