/*
 * Holds the salary list reply: code, msg and state as int values that read 0 when unset, and data
 * as a list of QuerySalary_.QuerySalaryDataItem, the item type nested in QuerySalary_.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Reply to the salary list query; data is the list of salary records.
 */
public class SalaryListData_ {

    public int code;
    /**
     * Null until set; the getter returns this list itself, not a copy.
     */
    public List<QuerySalary_.QuerySalaryDataItem> data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<QuerySalary_.QuerySalaryDataItem> getData() {
        return data;
    }

    public void setData(List<QuerySalary_.QuerySalaryDataItem> data) {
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
}
