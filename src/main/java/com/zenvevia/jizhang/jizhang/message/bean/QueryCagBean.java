/*
 * Mutable holder of query parameters: user, enterprise, employee and workflow identifiers, a
 * queryType string and a list of bill ids. Each field has a plain getter and setter with no
 * checks, so null, empty or duplicate values pass through unchanged.
 */
package com.zenvevia.jizhang.jizhang.message.bean;

import java.util.List;

public class QueryCagBean {

    public String userId;
    public String enterpriseId;
    public String employeeId;
    public String workflowId;
    public String queryType;
    public List<String> billList;

    public List<String> getBillList() {
        return billList;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getQueryType() {
        return queryType;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * This accessor pair spells WorkFlowId while the field is workflowId, so JavaBeans
     * introspection reports the property as workFlowId, but direct field access uses the
     * lower-case f.
     */
    public String getWorkFlowId() {
        return workflowId;
    }

    public void setBillList(List<String> billList) {
        this.billList = billList;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkFlowId(String workflowId) {
        this.workflowId = workflowId;
    }
}
