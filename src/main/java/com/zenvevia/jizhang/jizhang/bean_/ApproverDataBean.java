/*
 * Holds six strings: a check id, a payer id and name, an approver name and the two head-image
 * values noted beside their fields, each with a getter and setter.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class ApproverDataBean {

    public String checkId;
    public String payerId;
    /**
     * The field name starts with a capital letter; getApproverName and setApproverName are its
     * accessors, so code that reads the field directly must use this exact spelling.
     */
    public String ApproverName;
    public String payerName;
    public String sprUserHead; //审批人头像
    public String fkrUserHead; //付款人头像

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public String getApproverName() {
        return ApproverName;
    }

    public void setApproverName(String ApproverName) {
        this.ApproverName = ApproverName;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getSprUserHead() {
        return sprUserHead;
    }

    public void setSprUserHead(String sprUserHead) {
        this.sprUserHead = sprUserHead;
    }

    public String getFkrUserHead() {
        return fkrUserHead;
    }

    public void setFkrUserHead(String fkrUserHead) {
        this.fkrUserHead = fkrUserHead;
    }
}
