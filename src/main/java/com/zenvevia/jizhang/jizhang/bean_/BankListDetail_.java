/*
 * Describes one bank card entry with nine string fields, from card number and name to bank code
 * and the two times. It can be built empty or from a bank name alone. setBankName returns the same
 * object so a name can be set inline, while the other setters return nothing.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class BankListDetail_ {

    /**
     * Times are kept as plain strings; nothing here parses or orders them.
     */
    public String createTime;
    public String baseAccount;
    public String bankcardId;
    public String bankName;
    public String updateTime;
    public String bankCardNum;
    public String bankCardName;
    public String enterpriseId;
    public String bankCode;

    /**
     * Leaves every field null.
     */
    public BankListDetail_() {
    }

    /**
     * Sets only bankName; the other eight fields stay null.
     */
    public BankListDetail_(String bankName) {
        this.bankName = bankName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBaseAccount() {
        return baseAccount;
    }

    public void setBaseAccount(String baseAccount) {
        this.baseAccount = baseAccount;
    }

    public String getBankcardId() {
        return bankcardId;
    }

    public void setBankcardId(String bankcardId) {
        this.bankcardId = bankcardId;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * Returns this, so new BankListDetail_().setBankName(name) yields the filled object in one
     * expression; it is the only setter in this class that chains.
     */
    public BankListDetail_ setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }



}
