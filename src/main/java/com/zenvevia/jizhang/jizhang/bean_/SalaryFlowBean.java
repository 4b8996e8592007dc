/*
 * Holds one response envelope whose data part is a single transaction-flow record: a top-level
 * code, msg and state plus one DataBean, each stored and returned exactly as set. Every field is
 * public and also has a getter and a setter that do nothing else, so direct field writes and
 * setter calls reach the same storage. No value is checked, converted or defaulted. Nothing here
 * computes anything, and any meaning of code or state is decided by callers.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class SalaryFlowBean {

    /**
     * Primitive int, so an unset code reads 0 rather than null, and a caller cannot tell a missing
     * code from a real 0.
     */
    public int code;
    public String msg;
    /**
     * Null until set; getData returns that null unchanged, so callers must check it before reading
     * record fields.
     */
    public DataBean data;
    public int state;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * One flow record. Amounts and the balance are kept as strings, so any sum or comparison needs
     * parsing by the caller first, and a blank or non-numeric value only fails at that point, not
     * here. Dates come in two forms: text in transDate, transTime and createTime, and ints in
     * transDateInt and transYearInt. Nothing in this class keeps the two forms consistent.
     */
    public static class DataBean {

        public String id;
        public String enterpriseId;
        public String transFlowNo;
        public String duifangAccountNo;
        public String duifangBank;
        public String duifangAccountName;
        /**
         * int field that defaults to 0 when unset; the codes it can take are not defined in this
         * class.
         */
        public int debitOrCredit;
        /**
         * Held as text exactly as given; getPayAmt returns it with no rounding or formatting, and
         * it stays null if never set.
         */
        public String payAmt;
        public String shoukuanAmt;
        public String accountBalance;
        public String reason;
        public String yongtu;
        public String fuyan;
        public String transDate;
        /**
         * Set independently of transDate; writing one never updates the other.
         */
        public int transDateInt;
        public String belongtoBank;
        public String belongtoBankAcc;
        /**
         * Separate from the outer envelope's state; the two are stored and read independently.
         */
        public int state;
        public String bankcardId;
        public String transTime;
        public int transYearInt;
        public String createTime;

        public String getId() {
            return id;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getTransFlowNo() {
            return transFlowNo;
        }

        public String getDuifangAccountNo() {
            return duifangAccountNo;
        }

        public String getDuifangBank() {
            return duifangBank;
        }

        public String getDuifangAccountName() {
            return duifangAccountName;
        }

        public int getDebitOrCredit() {
            return debitOrCredit;
        }

        public String getPayAmt() {
            return payAmt;
        }

        public String getShoukuanAmt() {
            return shoukuanAmt;
        }

        public String getAccountBalance() {
            return accountBalance;
        }

        public String getReason() {
            return reason;
        }

        public String getYongtu() {
            return yongtu;
        }

        public String getFuyan() {
            return fuyan;
        }

        public String getTransDate() {
            return transDate;
        }

        public int getTransDateInt() {
            return transDateInt;
        }

        public String getBelongtoBank() {
            return belongtoBank;
        }

        public String getBelongtoBankAcc() {
            return belongtoBankAcc;
        }

        public int getState() {
            return state;
        }

        public String getBankcardId() {
            return bankcardId;
        }

        public String getTransTime() {
            return transTime;
        }

        public int getTransYearInt() {
            return transYearInt;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setTransFlowNo(String transFlowNo) {
            this.transFlowNo = transFlowNo;
        }

        public void setDuifangAccountNo(String duifangAccountNo) {
            this.duifangAccountNo = duifangAccountNo;
        }

        public void setDuifangBank(String duifangBank) {
            this.duifangBank = duifangBank;
        }

        public void setDuifangAccountName(String duifangAccountName) {
            this.duifangAccountName = duifangAccountName;
        }

        public void setDebitOrCredit(int debitOrCredit) {
            this.debitOrCredit = debitOrCredit;
        }

        public void setPayAmt(String payAmt) {
            this.payAmt = payAmt;
        }

        public void setShoukuanAmt(String shoukuanAmt) {
            this.shoukuanAmt = shoukuanAmt;
        }

        public void setAccountBalance(String accountBalance) {
            this.accountBalance = accountBalance;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setYongtu(String yongtu) {
            this.yongtu = yongtu;
        }

        public void setFuyan(String fuyan) {
            this.fuyan = fuyan;
        }

        public void setTransDate(String transDate) {
            this.transDate = transDate;
        }

        public void setTransDateInt(int transDateInt) {
            this.transDateInt = transDateInt;
        }

        public void setBelongtoBank(String belongtoBank) {
            this.belongtoBank = belongtoBank;
        }

        public void setBelongtoBankAcc(String belongtoBankAcc) {
            this.belongtoBankAcc = belongtoBankAcc;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setBankcardId(String bankcardId) {
            this.bankcardId = bankcardId;
        }

        public void setTransTime(String transTime) {
            this.transTime = transTime;
        }

        public void setTransYearInt(int transYearInt) {
            this.transYearInt = transYearInt;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
