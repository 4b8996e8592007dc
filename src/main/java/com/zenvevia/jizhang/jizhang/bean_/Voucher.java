/*
 * Carries one accounting voucher with its totals, the people involved, attachments and detail
 * lines, as public fields with bean accessors. Several getters normalise data for display and some
 * write the result back: getBelongtoMonth inserts a hyphen, getCode left-pads to three characters,
 * and getVoucherDetailList sorts the detail list in place. The amount getters round the debit and
 * credit totals to two decimals without changing the stored values. The approve, check, create and
 * doctored name getters pass through TextViewUtils.maskLastTwo, while their setters trim. Since
 * reading can mutate state, the first call changes the field and repeated calls then return the
 * same result.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import app.util.TextViewUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 公司的财务凭证
 */
public class Voucher {

    public boolean isLast;//是不是最后一条 分页的
    public Integer bankBillid;//对应的 流水id
    public String bankFlowId;
    public String workFlowId;

    public String getApproveUsername() {
        // The field keeps the trimmed name from the setter; only this getter applies
        // TextViewUtils.maskLastTwo, so direct field reads see the unmasked value.
        return TextViewUtils.maskLastTwo(approveUsername);
    }

    public String approveUsername;//审核凭证的 用户名
    public String createUsername;//添加凭证的用户名
    public String checkUsername;//检查凭证的用户名
    public String doctoredUsername;
    public String font;
    public String employeeId;
    public String approveUserid;//审核凭证的userid
    public String createUserid;//添加凭证的userid
    public String checkUserid;//检查凭证的userid
    public String doctoredUserid;
    /**
     * A nested voucher of the same type, stored and returned by reference with no checks.
     */
    public Voucher bankVoucher;
    public Integer isMerge;
    /**
     * Primitive int flags default to 0 when unset, whereas the Integer fields isMerge, status,
     * bankBillid and billCounts default to null.
     */
    public int isCarryForward;//是否结转过
    public Integer status;
    public int type;
    public int isDel;
    public String code;//凭证显示的号码
    public String enterpriseId;
    public String checkTime;
    public String createTime;
    public String belongtoDay;
    public String belongtoMonth;
    public String userId;
    /**
     * Unlike the debit and credit totals, returned by getSumAmount without rounding.
     */
    public BigDecimal sumAmount;
    public Integer billCounts;//附件的 张数
    public BigDecimal debitSumAmt;//借方总金额
    public BigDecimal creditSumAmt;//贷方总金额
    public String vSummary;//摘要
    public String id;
    public int isSalary;
    public List<VoucherDetail> voucherDetailList; //详情
    public List<Bill_> billList;


    public String getBelongtoMonth() {
        // A null month throws NullPointerException here. A value without a hyphen gets one
        // inserted after its fourth character: "202403" becomes "2024-03". A hyphen-free value
        // shorter than four characters makes insert(4) throw StringIndexOutOfBoundsException.
        if (!belongtoMonth.contains("-")) {
            StringBuilder builder = new StringBuilder(belongtoMonth);
            // The formatted value is written back to the field, so later calls see the hyphen and
            // skip the insert, and direct field reads also get the hyphenated form.
            belongtoMonth = builder.insert(4, "-").toString();
        }
        return belongtoMonth;
    }

    public void setBelongtoMonth(String belongtoMonth) {
        this.belongtoMonth = belongtoMonth;
    }

    /**
     * 保存凭证的图片地址
     */
    public List<String> imageList;


    public String getWorkFlowId() {
        return workFlowId;
    }

    public void setWorkFlowId(String workFlowId) {
        this.workFlowId = workFlowId;
    }



    public String getApproveUserid() {
        return approveUserid;
    }

    public void setApproveUserid(String approveUserid) {
        this.approveUserid = approveUserid;
    }
    public void setApproveUsername(String approveUsername) {
        // The name setters trim surrounding whitespace and keep null as null; the userid setters
        // store values untouched.
        this.approveUsername = approveUsername == null ? null : approveUsername.trim();
    }
    public String getCheckUsername() {
        return TextViewUtils.maskLastTwo(checkUsername);
    }

    public String getDoctoredUsername() {
        return TextViewUtils.maskLastTwo(doctoredUsername);
    }

    public void setDoctoredUsername(String doctoredUsername) {
        this.doctoredUsername = doctoredUsername == null ? null : doctoredUsername.trim();
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font == null ? null : font.trim();
    }

    public void setCheckUsername(String checkUsername) {
        this.checkUsername = checkUsername == null ? null : checkUsername.trim();
    }


    public String getCheckUserid() {
        return checkUserid;
    }

    public void setCheckUserid(String checkUserid) {
        this.checkUserid = checkUserid;
    }

    public String getCreateUsername() {
        return TextViewUtils.maskLastTwo(createUsername);
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername == null ? null : createUsername.trim();
    }

    public String getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(String createUserid) {
        this.createUserid = createUserid;
    }


    public String getDoctoredUserid() {
        return doctoredUserid;
    }

    public void setDoctoredUserid(String doctoredUserid) {
        this.doctoredUserid = doctoredUserid;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public Voucher getBankVoucher() {
        return bankVoucher;
    }

    public void setBankVoucher(Voucher bankVoucher) {
        this.bankVoucher = bankVoucher;
    }

    public int getIsCarryForward() {
        return isCarryForward;
    }

    public void setIsCarryForward(int isCarryForward) {
        this.isCarryForward = isCarryForward;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getBankFlowId() {
        return bankFlowId;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public Integer getBankBillid() {
        return bankBillid;
    }

    public void setBankBillid(Integer bankBillid) {
        this.bankBillid = bankBillid;
    }

    public Integer getIsMerge() {
        return isMerge;
    }

    public void setIsMerge(Integer isMerge) {
        this.isMerge = isMerge;
    }

    public List<Bill_> getBillList() {
        return billList;
    }

    public void setBillList(List<Bill_> billList) {
        this.billList = billList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getCode() {
        // Pads short codes to three characters and stores the result: "7" becomes "007" and "42"
        // becomes "042", while "123", "1234" and an empty code are returned unchanged. A null code
        // throws NullPointerException.
        if (code.length() == 1) {
            code = "00" + code;
        } else if (code.length() == 2) {
            code = "0" + code;
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }
    
    public String getCreateTime() {
        return createTime;
    }

    public String getBelongtoDay() {
        return belongtoDay;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public BigDecimal getDebitSumAmt() {

        DecimalFormat df = new DecimalFormat("#.##");
        // setScale returns a new BigDecimal, so the stored total keeps its full precision; HALF_UP
        // gives 12.345 → 12.35 and 12.344 → 12.34. A null total throws NullPointerException.
        return debitSumAmt.setScale(2, BigDecimal.ROUND_HALF_UP);
    }




    public void setDebitSumAmt(BigDecimal debitSumAmt) {
        this.debitSumAmt = debitSumAmt;
    }

    public BigDecimal getCreditSumAmt() {

        DecimalFormat df = new DecimalFormat("#.##");
        // Same rounding as the debit total: 7.005 becomes 7.01 and 7 becomes 7.00; the field
        // itself is left unchanged, and null throws.
        return creditSumAmt.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setCreditSumAmt(BigDecimal creditSumAmt) {
        this.creditSumAmt = creditSumAmt;
    }

    public BigDecimal getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(BigDecimal sumAmount) {
        this.sumAmount = sumAmount;
    }

    public Integer getBillCounts() {
        return billCounts;
    }

    public void setBillCounts(Integer billCounts) {
        this.billCounts = billCounts;
    }

    public String getvSummary() {
        return vSummary;
    }

    public void setvSummary(String vSummary) {
        // Trims the summary but keeps null; getvSummary returns it as stored.
        this.vSummary = vSummary == null ? null : vSummary.trim();
    }

    public List<VoucherDetail> getVoucherDetailList() {
        // 按借方金额的绝对值从大到小排序
        Collections.sort(voucherDetailList, new Comparator<VoucherDetail>() {
            @Override
            public int compare(VoucherDetail o1, VoucherDetail o2) {
                // Comparing o2 before o1 yields descending order of absolute value: debits of
                // -300, 50 and 200 sort as -300, 200, 50. Collections.sort is stable, so equal
                // magnitudes such as 100 and -100 keep their earlier relative order.
                return Double.compare(Math.abs(Double.parseDouble(o2.getDebitPrice())), Math.abs(Double.parseDouble(o1.getDebitPrice())));
            }
        });
        return voucherDetailList;
    }

    public void setVoucherDetailList(List<VoucherDetail> voucherDetailList) {
        this.voucherDetailList = voucherDetailList;
    }


    public int getIsSalary() {
        return isSalary;
    }

    public void setIsSalary(int isSalary) {
        this.isSalary = isSalary;
    }

    public String getBillid() {
        return billid;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public String getBillCatagory() {
        return billCatagory;
    }

    /**
     * billCatagory has only a getter in this class, so it is assigned through the public field.
     */
    public String billid;
    public String billCatagory;
}
