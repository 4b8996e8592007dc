/*
 * Holds an int code, a message string and a nested data object whose only content is one
 * QuerySalary_.QuerySalaryDataItem named employeeSalary. All fields are public, so the accessors
 * and direct field access reach the same values.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class NormalWorkerSalary_ {
    public int code;
    public NormalWorkerSalaryData_ data;
    public String msg;

    public int getCode() {
        return code;
    }

    public NormalWorkerSalaryData_ getData() { return data; }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(NormalWorkerSalaryData_ data) { this.data = data; }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * getData returns null until setData or a direct assignment supplies an instance of this
     * wrapper.
     */
    public static class NormalWorkerSalaryData_ {
        public QuerySalary_.QuerySalaryDataItem employeeSalary;

        public QuerySalary_.QuerySalaryDataItem getEmployeeSalary() {
            return employeeSalary;
        }

        public void setEmployeeSalary(QuerySalary_.QuerySalaryDataItem employeeSalary) {
            this.employeeSalary = employeeSalary;
        }
    }


}
