/*
 * Represents a single line of a voucher, with amounts held as strings and converted only when
 * read. getDebitPrice parses the debit amount as a double, formats it with two decimals and writes
 * that text back, while getCreditPrice rounds the credit amount with BigDecimal and leaves the
 * field as it was. The summary and subject setters trim their input; the others store values as
 * given. Voucher.getVoucherDetailList sorts lists of these by the absolute value of getDebitPrice.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 公司的财务凭证详情
 */
public class VoucherDetail {

    public String  id;
    public String  voucherid;
    /**
     * Voucher.getVoucherDetailList orders details by debit amount and does not consult this field.
     */
    public Integer sort;//用于排序
    public String  debitORCredit;
    public String  debitPrice;
    public BigDecimal subjectBalance;//二级科目余额
    public String creditPrice;
    public String  summary;
    public String  subjectCode;
    public String  subjectName;
    public String  enterpriseId;
    public String  createTime;
    public String  isDel;

    public String getDebitORCredit() {
        return debitORCredit;
    }

    public void setDebitORCredit(String debitORCredit) {
        this.debitORCredit = debitORCredit;
    }

    public String getDebitPrice() {
        // A null debitPrice throws NullPointerException and a non-numeric one
        // NumberFormatException.
        double v = Double.parseDouble(debitPrice);
        // Zero, including -0.0 and strings such as "0.000", returns "0" without rewriting the
        // field.
        if (v==0.00){
            return  "0";
        }
        // Locale.ROOT fixes '.' as the decimal separator whatever the default locale. The "#.00"
        // pattern always prints two decimals and drops a leading zero: 1234.5 → "1234.50", 0.5 →
        // ".50".
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // Later reads parse this formatted text, which the pattern reproduces unchanged.
        debitPrice = df.format(v);
        return debitPrice;
    }

    public void setDebitPrice(String debitPrice) {
        this.debitPrice = debitPrice;
    }

    public String getCreditPrice() {
        // The decimal string is parsed exactly, without passing through double, then rounded half
        // up: "3.145" → "3.15", "5" → "5.00". Null throws NullPointerException and non-numeric
        // text NumberFormatException; the stored string is not changed.
        BigDecimal bg = new BigDecimal(creditPrice).setScale(2, BigDecimal.ROUND_HALF_UP);

        return bg.toString();
    }

    public void setCreditPrice(String creditPrice) {
        this.creditPrice = creditPrice;
    }

    public BigDecimal getSubjectBalance() {
        return subjectBalance;
    }

    public void setSubjectBalance(BigDecimal subjectBalance) {
        this.subjectBalance = subjectBalance;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary == null ? null : summary.trim();
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode == null ? null : subjectCode.trim();
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName == null ? null : subjectName.trim();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVoucherid() {
        return voucherid;
    }

    public void setVoucherid(String voucherid) {
        this.voucherid = voucherid;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
