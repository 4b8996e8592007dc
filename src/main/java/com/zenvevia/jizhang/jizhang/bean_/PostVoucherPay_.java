/*
 * Carries a bank card id, an enterprise id, a pay type, a remark, a user id and a list of workflow
 * id strings. Every setter except setRemark returns this, so the others can be chained.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostVoucherPay_ {
    public String bankCardId;

    public String enterpriseId;

    public String payType;

    public String remark;

    public String userId;

    /**
     * setWorkFlowIds keeps the caller's list by reference, and the field is null until set.
     */
    public List<String> workFlowIds;

    public String getBankCardId() {
        return bankCardId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getPayType() {
        return payType;
    }

    public String getUserId() {
        return userId;
    }

    public List<String> getWorkFlowIds() {
        return workFlowIds;
    }

    public PostVoucherPay_ setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
        return this;

    }

    public PostVoucherPay_ setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
        return this;

    }

    public PostVoucherPay_ setPayType(String payType) {
        this.payType = payType;
        return this;

    }

    /**
     * Because this returns void, setRemark must end a chain or be a separate statement, e.g.
     * pay.setUserId(u).setPayType(t); pay.setRemark(r);
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public PostVoucherPay_ setUserId(String userId) {
        this.userId = userId;
        return this;

    }

    public PostVoucherPay_ setWorkFlowIds(List<String> workFlowIds) {
        this.workFlowIds = workFlowIds;
        return this;

    }
}
