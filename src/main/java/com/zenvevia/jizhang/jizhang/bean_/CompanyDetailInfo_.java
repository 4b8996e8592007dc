/*
 * Carries one enterprise's profile as public text fields with getters and setters: registration,
 * location codes, bank, tax and accounting settings. Several getters substitute defaults for empty
 * text and leave the field untouched: "-1" for postWay, developfor and industrytype, "0" for
 * declareType, and "" for the two rate strings. Two getters instead rewrite the stored value.
 * getAccountingstandard turns "0" into "1", and getCreateTime cuts the value at its first space,
 * so after either call the field holds the changed text.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.text.TextUtils;

import java.util.List;

/**
 * Instances also appear inside CompleteCompanyInfo_, which creates an empty one when none is set,
 * so any field here may be null and only the defaulting getters hide that.
 */
public class CompanyDetailInfo_ {

    public String getAccountingstandard() {
        // Writes "1" back into the field, not just into the return value, so after one call the
        // stored standard stays "1". "0".equals avoids a NullPointerException, and a null field is
        // returned as null.
        if ("0".equals(accountingstandard)){
            accountingstandard = "1";
        }
        return accountingstandard;
    }

    public void setAccountingstandard(String accountingstandard) {
        this.accountingstandard = accountingstandard;
    }

    public String getTaxTate() {
        return taxTate;
    }

    public String getTaxTateString() {
        // Null and empty both give "", so callers always get a non-null string while the field
        // keeps its null. getSuodetaxRateString below follows the same rule.
        if (TextUtils.isEmpty(taxTateString)){
            return "";
        }
        return taxTateString;
    }

    public void setTaxTateString(String taxTateString) {
        this.taxTateString = taxTateString;
    }

    public String getSuodetaxRate() {
        return suodetaxRate;
    }

    public void setSuodetaxRate(String suodetaxRate) {
        this.suodetaxRate = suodetaxRate;
    }

    public String getSuodetaxRateString() {
        if (TextUtils.isEmpty(suodetaxRateString)){
            return "";
        }
        return suodetaxRateString;
    }

    public void setSuodetaxRateString(String suodetaxRateString) {
        this.suodetaxRateString = suodetaxRateString;
    }

    /**
     * There is no setter for reportCheckState, so it is assigned through the public field.
     */
    public String getReportCheckState() {
        return reportCheckState;
    }

    public void setTaxTate(String taxTate) {
        this.taxTate = taxTate;
    }

    public String getDeclareType() {
        // An unset type defaults to "0". A non-empty value, even one of only spaces, is returned
        // unchanged because TextUtils.isEmpty checks length alone.
        if (TextUtils.isEmpty(declareType)){
            return "0";
        }
        return declareType;
    }

    public void setDeclareType(String declareType) {
        this.declareType = declareType;
    }

    public String getLevyWay() {
        return levyWay;
    }

    public void setLevyWay(String levyWay) {
        this.levyWay = levyWay;
    }

    /**
     * id : string
     * company : string
     * creditCode : string
     * companyNature : string
     * address : string
     * enterpriseProvince : string
     * enterpriseProvinceCode : string
     * enterpriseCity : string
     * enterpriseCityCode : string
     * enterpriseArea : string
     * enterpriseAreaCode : string
     * enterpriseAddress : string
     * corporation : string
     * registerFund : string
     * createTime : string
     * userid : string
     * adminId : string
     * linkid : string
     * developfor : string
     * bankName : string
     * bankNumber : string

     * industrytype : string 行业类型

     */

    public String id;
    public String company;
    public String creditCode;
    public String companyNature;
    public String address;
    public String enterpriseProvince;
    public String enterpriseProvinceCode;
    public String enterpriseCity;
    public String enterpriseCityCode;
    public String enterpriseArea;
    public String enterpriseAreaCode;
    public String enterpriseAddress;
    public String corporation;
    public String registerFund;
    public String createTime;
    public String userid;
    public String adminId;
    public String linkid;
    public String developfor;
    public String bankName;
    public String bankNumber;
    public String accountingstandard;
    public String industrytype;
    public String taxTate;
    public String suodetaxRate;
    public String taxTateString;
    public String suodetaxRateString;

    public String getPostWay() {
        // Null or empty gives "-1", the same default getDevelopfor and getIndustrytype use.
        if (TextUtils.isEmpty(postWay)){
            return "-1";
        }
        return postWay;
    }

    public void setPostWay(String postWay) {
        this.postWay = postWay;
    }

    public String postWay;

    public String getTaxCategories() {
        return taxCategories;
    }

    public void setTaxCategories(String taxCategories) {
        this.taxCategories = taxCategories;
    }

    public String taxCategories;


    /**
     * Returns the stored list reference, which is null until set.
     */
    public List<BankListDetail_> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankListDetail_> bankList) {
        this.bankList = bankList;
    }

    public List<BankListDetail_> bankList;


    public String declareType;
    public String reportCheckState;
    public String levyWay;

    // Keeps only the date part of "date time"
    public String getCreateTime() {
        // The cut text is assigned back to createTime, so the time part is gone for every later
        // read. For example, "A B" becomes "A", and a second call leaves "A". A leading space
        // yields "" as the first part. A value made only of spaces splits into no parts, so
        // indexing [0] throws ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(createTime)){
            createTime = createTime.split(" ")[0];
        }
        return createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEnterpriseProvince() {
        return enterpriseProvince;
    }

    public void setEnterpriseProvince(String enterpriseProvince) {
        this.enterpriseProvince = enterpriseProvince;
    }

    public String getEnterpriseProvinceCode() {
        return enterpriseProvinceCode;
    }

    public void setEnterpriseProvinceCode(String enterpriseProvinceCode) {
        this.enterpriseProvinceCode = enterpriseProvinceCode;
    }

    public String getEnterpriseCity() {
        return enterpriseCity;
    }

    public void setEnterpriseCity(String enterpriseCity) {
        this.enterpriseCity = enterpriseCity;
    }

    public String getEnterpriseCityCode() {
        return enterpriseCityCode;
    }

    public void setEnterpriseCityCode(String enterpriseCityCode) {
        this.enterpriseCityCode = enterpriseCityCode;
    }

    public String getEnterpriseArea() {
        return enterpriseArea;
    }

    public void setEnterpriseArea(String enterpriseArea) {
        this.enterpriseArea = enterpriseArea;
    }

    public String getEnterpriseAreaCode() {
        return enterpriseAreaCode;
    }

    public void setEnterpriseAreaCode(String enterpriseAreaCode) {
        this.enterpriseAreaCode = enterpriseAreaCode;
    }

    public String getEnterpriseAddress() {
        return enterpriseAddress;
    }

    public void setEnterpriseAddress(String enterpriseAddress) {
        this.enterpriseAddress = enterpriseAddress;
    }

    public String getCorporation() {
        return corporation;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public String getRegisterFund() {
        return registerFund;
    }

    public void setRegisterFund(String registerFund) {
        this.registerFund = registerFund;
    }

    /**
     * Stores the full text, and the time part survives only until getCreateTime is next called.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getDevelopfor() {
        // Null or empty gives "-1", while the field keeps its own value.
        if (TextUtils.isEmpty(developfor)){
            return "-1";
        }
        return developfor;
    }

    public void setDevelopfor(String developfor) {
        this.developfor = developfor;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }


    public String getIndustrytype() {
        // Same "-1" default as getDevelopfor, so callers can test for "-1" instead of null.
        if (TextUtils.isEmpty(industrytype)){
            return "-1";
        }
        return industrytype;
    }

    public void setIndustrytype(String industrytype) {
        this.industrytype = industrytype;
    }

}
