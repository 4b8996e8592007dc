/*
 * Mutable data holder that groups user, enterprise and workflow identifiers, a remark and a list
 * of ChongdiListDTO entries. Each entry holds amounts, flags, a bank card id and two lists of
 * string ids. No method validates, converts or copies anything: each getter returns its field and
 * each setter stores its argument. All fields are public, so direct field access and the accessors
 * read and write the same state.
 */
package com.zenvevia.jizhang.jizhang.message.bean;

import java.util.List;

public class ChongDiPayBean {

    public String userId;
    public String enterpriseId;
    public String workFlowId;
    /**
     * Stored by reference: setChongdiList keeps the caller's list, so later changes to that list
     * show through this object, and a null argument stays null.
     */
    public List<ChongdiListDTO> chongdiList;
    public String remark;

    public List<ChongdiListDTO> getChongdiList() {
        return chongdiList;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkFlowId() {
        return workFlowId;
    }

    public void setChongdiList(List<ChongdiListDTO> chongdiList) {
        this.chongdiList = chongdiList;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkFlowId(String workFlowId) {
        this.workFlowId = workFlowId;
    }

    /**
     * Static nested, so entries can be built without an outer ChongDiPayBean instance.
     */
    public static class ChongdiListDTO {

        public String cgId;
        public String payType;
        /**
         * Amounts and the isChongDi flag are kept as Strings, so parsing, number format and
         * empty-string handling all fall to the code that reads them.
         */
        public String payAmt;
        public String chongdiAmt;
        public String isChongDi;
        public String bankCardId;
        public String remark;
        /**
         * Both id lists are stored as given, so they may be null, empty or hold duplicates;
         * nothing here checks them.
         */
        public List<String> billList;
        public List<String> cagDetailList;

        public String getBankCardId() {
            return bankCardId;
        }

        public List<String> getBillList() {
            return billList;
        }

        public List<String> getCagDetailList() {
            return cagDetailList;
        }

        public String getChongdiAmt() {
            return chongdiAmt;
        }

        public String getIsChongDi() {
            return isChongDi;
        }

        public String getPayAmt() {
            return payAmt;
        }

        public String getPayType() {
            return payType;
        }

        public String getRemark() {
            return remark;
        }

        public void setBankCardId(String bankCardId) {
            this.bankCardId = bankCardId;
        }

        public void setBillList(List<String> billList) {
            this.billList = billList;
        }

        public void setCagDetailList(List<String> cagDetailList) {
            this.cagDetailList = cagDetailList;
        }

        /**
         * cgId has a setter but no getter in this class, so reads go through the public field.
         */
        public void setCgId(String cgId) {
            this.cgId = cgId;
        }

        public void setChongdiAmt(String chongdiAmt) {
            this.chongdiAmt = chongdiAmt;
        }

        public void setIsChongDi(String isChongDi) {
            this.isChongDi = isChongDi;
        }

        public void setPayAmt(String payAmt) {
            this.payAmt = payAmt;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
