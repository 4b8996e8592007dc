/*
 * Holds a response whose data carries two lists of subsidy entries, one of Subsidy and one of
 * SubsidyCompany, together with code and msg. Every type here only stores and returns what it is
 * given, and no getter converts or checks a value. Both entry types add an isChecked flag that
 * starts false and changes only through setChecked or a direct write, so it can mark an entry
 * after the entry was built.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.math.BigDecimal;
import java.util.List;

public class QuerySubsidy_ {
    public int code;
    public SubsidyData data;
    public String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(SubsidyData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public SubsidyData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }


    /**
     * Groups the two lists. Either list stays null when it was never set, so callers that read
     * them must handle null.
     */
    public static class SubsidyData {

        public List<Subsidy> subsidy;
        public List<SubsidyCompany> subsidyCompany;

        public void setSubsidy(List<Subsidy> subsidy) {
            this.subsidy = subsidy;
        }

        public void setSubsidyCompany(List<SubsidyCompany> subsidyCompany) {
            this.subsidyCompany = subsidyCompany;
        }

        public List<Subsidy> getSubsidy() {
            return subsidy;
        }

        public List<SubsidyCompany> getSubsidyCompany() {
            return subsidyCompany;
        }

    }

    /**
     * A single subsidy entry whose amount is held as a BigDecimal. SubsidyCompany, by contrast,
     * holds subsidyMoney as a String.
     */
    public static class Subsidy {

        public String createTime;
        public String enterpriseId;
        public String id;
        public String isDel;
        public String salaryStaffId;
        public String subsidyId;
        public String subsidyIdEnterprise;
        public BigDecimal subsidyMoney;
        public String subsidyName;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * The field and the method isChecked() share a name, which Java allows because fields and
         * methods are looked up separately. The field is public, so it can also be written
         * directly without setChecked.
         */
        public boolean isChecked;
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public void setSalaryStaffId(String salaryStaffId) {
            this.salaryStaffId = salaryStaffId;
        }

        public void setSubsidyId(String subsidyId) {
            this.subsidyId = subsidyId;
        }

        public void setSubsidyIdEnterprise(String subsidyIdEnterprise) {
            this.subsidyIdEnterprise = subsidyIdEnterprise;
        }

        public void setSubsidyMoney(BigDecimal subsidyMoney) {
            this.subsidyMoney = subsidyMoney;
        }

        public void setSubsidyName(String subsidyName) {
            this.subsidyName = subsidyName;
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

        public String getIsDel() {
            return isDel;
        }

        public String getSalaryStaffId() {
            return salaryStaffId;
        }

        public String getSubsidyId() {
            return subsidyId;
        }

        public String getSubsidyIdEnterprise() {
            return subsidyIdEnterprise;
        }

        public BigDecimal getSubsidyMoney() {
            return subsidyMoney;
        }

        public String getSubsidyName() {
            return subsidyName;
        }


    }

    /**
     * A subsidy entry with extra userId and SubsidyIdMoney fields. Every value here, including
     * both money fields, is kept as text, so it must be parsed before any arithmetic.
     */
    public static class SubsidyCompany {

        public String enterpriseId;
        public String id;
        public String salaryStaffId;
        public String subsidyId;
        /**
         * This field name starts with a capital S, while its accessors use subsidyIdMoney.
         * Anything that maps by field name sees SubsidyIdMoney, and anything that maps through the
         * getter and setter sees subsidyIdMoney.
         */
        public String SubsidyIdMoney;
        public String subsidyMoney;
        public String subsidyName;
        public String userId;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Follows the same pattern as in Subsidy: it defaults to false and is reachable both as a
         * public field and through isChecked and setChecked.
         */
        public boolean isChecked;
        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSalaryStaffId(String salaryStaffId) {
            this.salaryStaffId = salaryStaffId;
        }

        public void setSubsidyId(String subsidyId) {
            this.subsidyId = subsidyId;
        }

        public void setSubsidyIdMoney(String subsidyIdMoney) {
            this.SubsidyIdMoney = subsidyIdMoney;
        }

        public void setSubsidyMoney(String subsidyMoney) {
            this.subsidyMoney = subsidyMoney;
        }

        public void setSubsidyName(String subsidyName) {
            this.subsidyName = subsidyName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getId() {
            return id;
        }

        public String getSalaryStaffId() {
            return salaryStaffId;
        }

        public String getSubsidyId() {
            return subsidyId;
        }

        public String getSubsidyIdMoney() {
            return SubsidyIdMoney;
        }

        public String getSubsidyMoney() {
            return subsidyMoney;
        }

        public String getSubsidyName() {
            return subsidyName;
        }

        public String getUserId() {
            return userId;
        }


    }
}
