/*
 * Gathers the fields of a payment request: ids for the people and enterprise involved, a business
 * type, reason and amount strings, and a list of PostBillDetail_ lines. The outer setters return
 * void, while two of the detail setters return the detail itself, so detail lines can be partly
 * built by chaining. Amounts travel as String, so nothing here parses or sums them. totalAmt is
 * stored independently of billList, so nothing here keeps the two in step.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/*
 * 申请单--发起付款
 * */

public class PostBill_ {
    public String billReason; //申请事由

    /**
     * bussType is an int, so an unset business type reads as 0 rather than null.
     */
    public int bussType; //	业务类型

    public String checkId; //	会计id

    public String enterpriseId; //	企业id

    public String fukuanrenId; //	出纳（付款人）id

    public String purposeId; //	用途id

    /**
     * The spelling reqeustId is shared by the field and its setter, so renaming either changes the
     * public name that other code uses.
     */
    public String reqeustId; //	申请人id

    public String shoukuanrenId; //	收款人

    public String subsidy; //补贴金额

    public String totalAmt; //	合计金额

    public String userId; //	老板id

    /**
     * The setter keeps the caller's list by reference, so later edits to that list show through
     * here; the field is null until set.
     */
    public List<PostBillDetail_> billList;

    public List<PostBillDetail_> getBillList() {
        return billList;
    }

    public String getBillReason() {
        return billReason;
    }

    public int getBussType() {
        return bussType;
    }

    public String getCheckId() {
        return checkId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getFukuanrenId() {
        return fukuanrenId;
    }

    public String getPurposeId() {
        return purposeId;
    }

    public String getShoukuanrenId() {
        return shoukuanrenId;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public String getUserId() {
        return userId;
    }

    public void setBillList(List<PostBillDetail_> billList) {
        this.billList = billList;
    }

    public void setBillReason(String billReason) {
        this.billReason = billReason;
    }

    public void setBussType(int bussType) {
        this.bussType = bussType;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setFukuanrenId(String fukuanrenId) {
        this.fukuanrenId = fukuanrenId;
    }

    public void setPurposeId(String purposeId) {
        this.purposeId = purposeId;
    }

    public void setReqeustId(String reqeustId) {
        this.reqeustId = reqeustId;
    }

    public void setShoukuanrenId(String shoukuanrenId) {
        this.shoukuanrenId = shoukuanrenId;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Holds one line of the request: an amount string, a bill id and a purpose id. setBillAmt and
     * setBillId return this for chaining, but setPurposeId returns void, so in a chain it must
     * come last or stand as its own statement.
     */
    public static class PostBillDetail_ {
        public String billAmt;
        public String billId;
        public String purposeId;

        public String getBillAmt() {
            return billAmt;
        }

        public String getBillId() {
            return billId;
        }

        public String getPurposeId() {
            return purposeId;
        }

        public PostBillDetail_ setBillAmt(String billAmt) {
            this.billAmt = billAmt;
            return this;

        }

        public PostBillDetail_ setBillId(String billId) {
            this.billId = billId;
            return this;

        }

        public void setPurposeId(String purposeId) {
            this.purposeId = purposeId;
        }
    }

}
