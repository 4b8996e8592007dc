/*
 * Groups in one mutable object a list of workflow ids, enterprise and user ids, a remark, and two
 * type and bank-card id string pairs. Each field has a plain getter and setter, and nothing is
 * checked, defaulted or derived.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class VoucherPayBean {

    public List<String> workFlowIds;
    public String enterpriseId;
    public String userId;
    /**
     * paySalaryType and paySheBaoType are Strings, so any text is accepted, and nothing here
     * limits them to a fixed set.
     */
    public String paySalaryType;
    public String remark;
    public String paySalaryBankCardId;
    public String paySheBaoBnkCardId;
    public String paySheBaoType;


    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getPaySalaryBankCardId() {
        return paySalaryBankCardId;
    }

    public String getPaySalaryType() {
        return paySalaryType;
    }

    public String getPaySheBaoBnkCardId() {
        return paySheBaoBnkCardId;
    }

    public String getPaySheBaoType() {
        return paySheBaoType;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserId() {
        return userId;
    }

    public List<String> getWorkFlowIds() {
        return workFlowIds;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setPaySalaryBankCardId(String paySalaryBankCardId) {
        this.paySalaryBankCardId = paySalaryBankCardId;
    }

    public void setPaySalaryType(String paySalaryType) {
        this.paySalaryType = paySalaryType;
    }

    public void setPaySheBaoBnkCardId(String paySheBaoBnkCardId) {
        this.paySheBaoBnkCardId = paySheBaoBnkCardId;
    }

    public void setPaySheBaoType(String paySheBaoType) {
        this.paySheBaoType = paySheBaoType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getWorkFlowIds. Null is accepted as is.
     */
    public void setWorkFlowIds(List<String> workFlowIds) {
        this.workFlowIds = workFlowIds;
    }
}
