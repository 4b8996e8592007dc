/*
 * Holds one bill record and its invoice line items. Header data such as buyer, seller, invoice
 * codes, amounts and flags sits in public fields on Bill_. Each line of goods sits in a
 * BillInvoiceDetail inside billInvoiceDetailList. Every accessor reads or stores its field as is,
 * except getBillPurposeDesc, which swaps an empty purpose text for a prompt. The isChecked flag is
 * selection state that starts false and is kept apart from the invoice data. Money is BigDecimal
 * on some fields and text on others, so callers must handle each value by its declared type.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Fields are public and also reachable through accessors. Nothing is validated or copied on the
 * way in or out, so any caller holding a bill can change it directly.
 */
public class Bill_ {

    /**
     * accountDate : string
     * alreadyCheck : 0
     * amountInFiguers : 0
     * amountInFiguersModify : string
     * billClass : string
     * billImg : string
     * billInvoiceDetailList : [{"billId":"string","billPurpose":0,"billPurposeDesc":"string","commodityAmountModify":"string","commodityamount":0,"commodityname":"string","commoditynum":"string","commodityprice":0,"commoditytax":0,"commoditytaxrate":"string","commoditytype":"string","commodityunit":"string","id":"string"}]
     * billMoney : string
     * billPurpose : 0
     * billPurposeDesc : string
     * billType : 0
     * billWorkflow : string
     * buyer : string
     * buyerAddress : string
     * buyerBank : string
     * buyerNumber : string
     * checkCode : string
     * createTime : string
     * enterpriseId : string
     * id : string
     * invoiceCode : string
     * invoiceNumber : string
     * invoiceTime : string
     * isLocal : 1
     * isMdify : 0
     * isRepeat : 0
     * isScan : 0
     * isSpecial : 0
     * isVoucher : 0
     * rejectReason : string
     * result : 0
     * seller : string
     * sellerAddress : string
     * sellerBank : string
     * sellerNumber : string
     * serviceContent : string
     * settlementWay : string
     * status : 0
     * taxrate : string
     * totalTax : string
     * userId : string
     */
    public String accountDate;
    /**
     * alreadyCheck, isLocal, isMdify, isSpecial and isVoucher are all held as text, so a check on
     * any of them compares strings such as "0" or "1", not int values.
     */
    public String alreadyCheck;
    /**
     * Only this bill-level amount and the detail amounts, prices and taxes are BigDecimal. It
     * stays null until set, so arithmetic on it needs a null check first.
     */
    public BigDecimal amountInFiguers;
    public String amountInFiguersModify;
    public String billClass;
    public String billImg;
    /**
     * The bill total is kept as text, unlike amountInFiguers, so it must be parsed before it can
     * be added or compared as a number.
     */
    public String billMoney;

    /**
     * billPurpose, billType, isRepeat, isScan, result and status are int, so an unset one reads as
     * 0 and cannot be told apart from a real 0.
     */
    public int billPurpose;


    /**
     * Not part of the key list above. Every new bill starts unselected, and the flag is read with
     * isChecked() and changed with setChecked.
     */
    public boolean isChecked = false;//是否被选中


    public String billPurposeDesc;
    public int billType;
    public String billWorkflow;
    public String buyer;
    public String buyerAddress;
    public String buyerBank;
    public String buyerNumber;
    public String checkCode;
    public String createTime;
    public String enterpriseId;
    public String id;
    public String invoiceCode;
    public String invoiceNumber;
    public String invoiceTime;
    public String isLocal;//是否是本地的

    /**
     * 是否允许修改
     */
    public String isMdify;

    /**
     * isRepeat and isScan are int flags, unlike the text flags around them, so they are compared
     * as numbers.
     */
    public int isRepeat;
    public int isScan;
    public String isSpecial;
    public String isVoucher;
    public String rejectReason;
    public int result;
    public String seller;
    public String sellerAddress;
    public String sellerBank;
    public String sellerNumber;
    public String serviceContent;
    public String settlementWay;
    public int status;
    public String taxrate;
    public String totalTax;
    public String userId;

    /**
     * This is an instance field, not static, built by joining a prefix with the class's simple
     * name to give "jyl_Bill_". It is public and non-final, so each bill carries its own copy that
     * can be overwritten.
     */
    public String TAG = "jyl_"+Bill_.class.getSimpleName();

    public String getAccountDate() {
        return accountDate;
    }

    public String getAlreadyCheck() {
        return alreadyCheck;
    }

    public BigDecimal getAmountInFiguers() {
        return amountInFiguers;
    }

    public String getAmountInFiguersModify() {
        return amountInFiguersModify;
    }

    public String getBillClass() {
        return billClass;
    }

    public String getBillImg() {
        return billImg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in the bill.
     * It is null until a list is set.
     */
    public List<BillInvoiceDetail> getBillInvoiceDetailList() {
        return billInvoiceDetailList;
    }

    public String getBillMoney() {
        return billMoney;
    }

    public int getBillPurpose() {
        return billPurpose;
    }

    /**
     * The getter shares its name with the boolean field, which Java allows because fields and
     * methods live in separate namespaces.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * This is the only bill getter with a fallback. When the purpose text is null or empty
     * (TextUtils.isEmpty covers both), it returns the prompt string so a blank purpose is never
     * shown. The field itself stays null or empty.
     */
    public String getBillPurposeDesc() {
        if (TextUtils.isEmpty(billPurposeDesc)){
            return "请确认用途";
        }
        return billPurposeDesc;
    }

    public int getBillType() {
        return billType;
    }

    public String getBillWorkflow() {
        return billWorkflow;
    }

    public String getBuyer() {
        return buyer;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public String getBuyerBank() {
        return buyerBank;
    }

    public String getBuyerNumber() {
        return buyerNumber;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public String getIsLocal() {
        return isLocal;
    }

    /**
     * Returns the raw text flag, with no default applied when it is null.
     */
    public String getIsMdify() {
        return isMdify;
    }

    public int getIsRepeat() {
        return isRepeat;
    }

    public int getIsScan() {
        return isScan;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public String getIsVoucher() {
        return isVoucher;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public int getResult() {
        return result;
    }

    public String getSeller() {
        return seller;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public String getSellerBank() {
        return sellerBank;
    }

    public String getSellerNumber() {
        return sellerNumber;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public String getSettlementWay() {
        return settlementWay;
    }

    public int getStatus() {
        return status;
    }

    public String getTaxrate() {
        return taxrate;
    }

    public String getTotalTax() {
        return totalTax;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccountDate(String accountDate) {
        this.accountDate = accountDate;
    }

    public void setAlreadyCheck(String alreadyCheck) {
        this.alreadyCheck = alreadyCheck;
    }

    /**
     * Stores the reference as given, so passing null clears the amount and later reads return
     * null.
     */
    public void setAmountInFiguers(BigDecimal amountInFiguers) {
        this.amountInFiguers = amountInFiguers;
    }

    public void setAmountInFiguersModify(String amountInFiguersModify) {
        this.amountInFiguersModify = amountInFiguersModify;
    }

    public void setBillClass(String billClass) {
        this.billClass = billClass;
    }

    public void setBillImg(String billImg) {
        this.billImg = billImg;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list also change this bill.
     */
    public void setBillInvoiceDetailList(List<BillInvoiceDetail> billInvoiceDetailList) {
        this.billInvoiceDetailList = billInvoiceDetailList;
    }

    public void setBillMoney(String billMoney) {
        this.billMoney = billMoney;
    }

    public void setBillPurpose(int billPurpose) {
        this.billPurpose = billPurpose;
    }

    public void setBillPurposeDesc(String billPurposeDesc) {
        this.billPurposeDesc = billPurposeDesc;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setBillWorkflow(String billWorkflow) {
        this.billWorkflow = billWorkflow;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public void setBuyerBank(String buyerBank) {
        this.buyerBank = buyerBank;
    }

    public void setBuyerNumber(String buyerNumber) {
        this.buyerNumber = buyerNumber;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    /**
     * Changes only the selection flag and touches no invoice field.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public void setIsLocal(String isLocal) {
        this.isLocal = isLocal;
    }

    public void setIsMdify(String isMdify) {
        this.isMdify = isMdify;
    }

    public void setIsRepeat(int isRepeat) {
        this.isRepeat = isRepeat;
    }

    public void setIsScan(int isScan) {
        this.isScan = isScan;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    public void setIsVoucher(String isVoucher) {
        this.isVoucher = isVoucher;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress;
    }

    public void setSellerBank(String sellerBank) {
        this.sellerBank = sellerBank;
    }

    public void setSellerNumber(String sellerNumber) {
        this.sellerNumber = sellerNumber;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public void setSettlementWay(String settlementWay) {
        this.settlementWay = settlementWay;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxrate(String taxrate) {
        this.taxrate = taxrate;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * billId : string
     * billPurpose : 0
     * billPurposeDesc : string
     * commodityAmountModify : string
     * commodityamount : 0
     * commodityname : string
     * commoditynum : string
     * commodityprice : 0
     * commoditytax : 0
     * commoditytaxrate : string
     * commoditytype : string
     * commodityunit : string
     * id : string
     */
    public List<BillInvoiceDetail> billInvoiceDetailList;


    /**
     * One line item of a bill. The class is static, so it can be created without a Bill_ instance,
     * and billId holds an id string rather than a reference to the outer bill.
     */
    public static class BillInvoiceDetail {
        public String billId;
        public int billPurpose;
        public String billPurposeDesc;
        public String commodityAmountModify;
        /**
         * Amount, price and tax are BigDecimal, while quantity (commoditynum) and tax rate are
         * text, so any math mixing them must parse the text values first.
         */
        public BigDecimal commodityamount;
        public String commodityname;
        public String commoditynum;
        public BigDecimal commodityprice;

        //税额
        public BigDecimal commoditytax;
        /**
         * The rate stays text even though the tax beside it is BigDecimal.
         */
        public String commoditytaxrate;

        public String commoditytype;
        public String commodityunit;
        public String id;

        public String getBillId() {
            return billId;
        }

        public int getBillPurpose() {
            return billPurpose;
        }

        /**
         * Unlike Bill_.getBillPurposeDesc, this returns the raw purpose text, which may be null or
         * empty.
         */
        public String getBillPurposeDesc() {
            return billPurposeDesc;
        }

        public String getCommodityAmountModify() {
            return commodityAmountModify;
        }

        public BigDecimal getCommodityamount() {
            return commodityamount;
        }

        public String getCommodityname() {
            return commodityname;
        }

        public String getCommoditynum() {
            return commoditynum;
        }

        public BigDecimal getCommodityprice() {
            return commodityprice;
        }

        public BigDecimal getCommoditytax() {
            return commoditytax;
        }

        public String getCommoditytaxrate() {
            return commoditytaxrate;
        }

        public String getCommoditytype() {
            return commoditytype;
        }

        public String getCommodityunit() {
            return commodityunit;
        }

        public String getId() {
            return id;
        }

        public void setBillId(String billId) {
            this.billId = billId;
        }

        public void setBillPurpose(int billPurpose) {
            this.billPurpose = billPurpose;
        }

        public void setBillPurposeDesc(String billPurposeDesc) {
            this.billPurposeDesc = billPurposeDesc;
        }

        public void setCommodityAmountModify(String commodityAmountModify) {
            this.commodityAmountModify = commodityAmountModify;
        }

        /**
         * The BigDecimal setters store the value as given, with no rounding or scale change.
         */
        public void setCommodityamount(BigDecimal commodityamount) {
            this.commodityamount = commodityamount;
        }

        public void setCommodityname(String commodityname) {
            this.commodityname = commodityname;
        }

        public void setCommoditynum(String commoditynum) {
            this.commoditynum = commoditynum;
        }

        public void setCommodityprice(BigDecimal commodityprice) {
            this.commodityprice = commodityprice;
        }

        public void setCommoditytax(BigDecimal commoditytax) {
            this.commoditytax = commoditytax;
        }

        public void setCommoditytaxrate(String commoditytaxrate) {
            this.commoditytaxrate = commoditytaxrate;
        }

        public void setCommoditytype(String commoditytype) {
            this.commoditytype = commoditytype;
        }

        public void setCommodityunit(String commodityunit) {
            this.commodityunit = commodityunit;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
