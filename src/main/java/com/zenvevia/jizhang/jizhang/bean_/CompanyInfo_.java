/*
 * Holds a short company summary: name, credit code, id, mobile and four int fields, each with a
 * plain getter and setter and no defaults or checks.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class CompanyInfo_ {
    /**
     * A per-instance, public, non-final tag, so it is an ordinary field like the data fields.
     */
    public String TAG = "jyl_companyinfo";

    /**
     * accountingstandard and companyNature are int here but text in CompanyDetailInfo_, so moving
     * values between the two needs conversion.
     */
    public int getAccountingstandard() {
        return accountingstandard;
    }

    public String getCompany() {
        return company;
    }

    public int getCompanyNature() {
        return companyNature;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getId() {
        return id;
    }

    /**
     * isAdmin and isTiyan are int, so an unset value reads as 0.
     */
    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsTiyan() {
        return isTiyan;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAccountingstandard(int accountingstandard) {
        this.accountingstandard = accountingstandard;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyNature(int companyNature) {
        this.companyNature = companyNature;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsTiyan(int isTiyan) {
        this.isTiyan = isTiyan;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * accountingstandard : 0
     * company : string
     * companyNature : 0
     * creditCode : string
     * id : string
     * isAdmin : 0
     * isTiyan : 0
     * mobile : string
     */


    public int accountingstandard;
    public String company;
    public int companyNature;
    public String creditCode;
    public String id;
    public int isAdmin;
    public int isTiyan;
    public String mobile;
}
