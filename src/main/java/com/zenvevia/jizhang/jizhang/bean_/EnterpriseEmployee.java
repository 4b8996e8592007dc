/*
 * Holds one enterprise employee's record as public mutable fields: ids, personal and bank details,
 * money amounts as BigDecimal, times as Date, and many small codes as Byte or Integer. Most fields
 * use wrapper types, so null marks a value never set; accountNature is the one primitive field and
 * reads 0 instead. Most String setters trim their input and keep null as null, while setRole and
 * setUserId store the argument unchanged. Getters return the stored references, so a returned Date
 * is the same mutable object held here.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.math.BigDecimal;
import java.util.Date;

public class EnterpriseEmployee {
    /**
     * Long rather than long, so an unset record has null here; unboxing it into a primitive throws
     * NullPointerException.
     */
    public Long id;

    public String userId;

    public Long enterpriseId;

    public String name;

    public Long departmentId;

    public String address;

    public Integer idType;

    public String idNumber;

    /**
     * Byte holds -128 to 127; the other Byte fields share this range and, like every wrapper here,
     * may be null.
     */
    public Byte contractType;

    public String jobtype;

    /**
     * java.util.Date is mutable, and the setter and getter pass the same object through, so
     * changing it outside alters this record too.
     */
    public Date entryTime;

    public Date dimissionTime;

    public Integer isleave;

    public Byte employeeIdentity;

    public Byte salaryType;

    /**
     * This Boolean can be true, false or null; its accessors use the get prefix because JavaBeans
     * reserves the is prefix for primitive boolean.
     */
    public Boolean iscripple;

    /**
     * BigDecimal keeps exact decimal amounts, so a value such as 0.10 is not rounded the way a
     * double would be; it is also immutable, so the amount cannot be altered through a shared
     * reference.
     */
    public BigDecimal kpi;

    public BigDecimal subsidy;

    public BigDecimal bonuses;

    public BigDecimal compensation;

    public BigDecimal truesalary;

    public BigDecimal adjustsalary;

    public String role;

    public Byte relation;

    public String linkphone;

    public String bank;

    public String banknum;

    public String bankCode;

    public Byte issalary;

    public String mobile;

    public Byte education;

    public String school;

    public String diplomaImg;

    public String idcardImgFront;

    public String idcardImgReverse;

    public BigDecimal investMoney;

    public String headOne;

    public Byte accoumulationFundAddmonth;

    public Byte socialInsuranceAddmonth;

    public String customLabel;

    public String censusProvince;

    public String censusCity;

    public String censusCounty;

    public Integer dutiesType;

    public BigDecimal salary;

    public Integer insuranceType;

    /**
     * Kept as text rather than a Date; setDeductionDate trims it but does not parse it or check
     * its format.
     */
    public String deductionDate;

    public String userHead;

    public String gender;

    public Date birthdate;

    public Date createTime;

    public Date updateTime;

    /**
     * Primitive int and the only non-wrapper field, so it reads 0 rather than null when never set.
     */
    public int accountNature;

    public Integer status;

    public Boolean issocial;

    public Byte getAccoumulationFundAddmonth() {
        return accoumulationFundAddmonth;
    }

    public int getAccountNature() {
        return accountNature;
    }

    /**
     * The Byte argument is unboxed and widened to int, so 5 is stored as 5 and -1 stays -1; a null
     * argument throws NullPointerException during unboxing and leaves the field unchanged.
     */
    public void setAccountNature(Byte accountNature) {
        this.accountNature = accountNature;
    }

    public String getAddress() {
        return address;
    }

    public BigDecimal getAdjustsalary() {
        return adjustsalary;
    }

    public String getBank() {
        return bank;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBanknum() {
        return banknum;
    }

    /**
     * Returns the stored Date itself, not a copy; every Date getter here works the same way.
     */
    public Date getBirthdate() {
        return birthdate;
    }

    public BigDecimal getBonuses() {
        return bonuses;
    }

    public String getCensusCity() {
        return censusCity;
    }

    public String getCensusCounty() {
        return censusCounty;
    }

    public String getCensusProvince() {
        return censusProvince;
    }

    public BigDecimal getCompensation() {
        return compensation;
    }

    public Byte getContractType() {
        return contractType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCustomLabel() {
        return customLabel;
    }

    public String getDeductionDate() {
        return deductionDate;
    }

    /**
     * Long wrapper, so a record without a department returns null, and auto-unboxing that value
     * would throw.
     */
    public Long getDepartmentId() {
        return departmentId;
    }

    public Date getDimissionTime() {
        return dimissionTime;
    }

    public String getDiplomaImg() {
        return diplomaImg;
    }

    public Integer getDutiesType() {
        return dutiesType;
    }

    public Byte getEducation() {
        return education;
    }

    public Byte getEmployeeIdentity() {
        return employeeIdentity;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public Date getEntryTime() {
        return entryTime;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadOne() {
        return headOne;
    }

    public Long getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public Integer getIdType() {
        return idType;
    }

    public String getIdcardImgFront() {
        return idcardImgFront;
    }

    public String getIdcardImgReverse() {
        return idcardImgReverse;
    }

    public Integer getInsuranceType() {
        return insuranceType;
    }

    public BigDecimal getInvestMoney() {
        return investMoney;
    }

    public Boolean getIscripple() {
        return iscripple;
    }

    public Integer getIsleave() {
        return isleave;
    }

    public Byte getIssalary() {
        return issalary;
    }

    public Boolean getIssocial() {
        return issocial;
    }

    public String getJobtype() {
        return jobtype;
    }

    public BigDecimal getKpi() {
        return kpi;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public Byte getRelation() {
        return relation;
    }

    public String getRole() {
        return role;
    }

    public BigDecimal getSalary() {
        return salary;
    }

    public Byte getSalaryType() {
        return salaryType;
    }

    public String getSchool() {
        return school;
    }

    public Byte getSocialInsuranceAddmonth() {
        return socialInsuranceAddmonth;
    }

    public Integer getStatus() {
        return status;
    }

    public BigDecimal getSubsidy() {
        return subsidy;
    }

    public BigDecimal getTruesalary() {
        return truesalary;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccoumulationFundAddmonth(Byte accoumulationFundAddmonth) {
        this.accoumulationFundAddmonth = accoumulationFundAddmonth;
    }


    public void setAddress(String address) {
        // Null stays null; otherwise leading and trailing characters up to U+0020 are removed, so
        // "  abc " becomes "abc" and an all-space string becomes the empty string rather than
        // null.
        this.address = address == null ? null : address.trim();
    }

    public void setAdjustsalary(BigDecimal adjustsalary) {
        this.adjustsalary = adjustsalary;
    }

    public void setBank(String bank) {
        // Uses the same null-preserving trim as setAddress, and setBankCode and setBanknum follow
        // it too, so values set through these setters carry no leading or trailing whitespace.
        this.bank = bank == null ? null : bank.trim();
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode == null ? null : bankCode.trim();
    }

    public void setBanknum(String banknum) {
        this.banknum = banknum == null ? null : banknum.trim();
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public void setBonuses(BigDecimal bonuses) {
        this.bonuses = bonuses;
    }

    public void setCensusCity(String censusCity) {
        this.censusCity = censusCity == null ? null : censusCity.trim();
    }

    public void setCensusCounty(String censusCounty) {
        this.censusCounty = censusCounty == null ? null : censusCounty.trim();
    }

    public void setCensusProvince(String censusProvince) {
        this.censusProvince = censusProvince == null ? null : censusProvince.trim();
    }

    public void setCompensation(BigDecimal compensation) {
        // Stores the reference as given, and scale is kept, so 1.0 and 1.00 remain different under
        // equals; the other BigDecimal setters behave the same way.
        this.compensation = compensation;
    }

    public void setContractType(Byte contractType) {
        this.contractType = contractType;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCustomLabel(String customLabel) {
        this.customLabel = customLabel == null ? null : customLabel.trim();
    }

    public void setDeductionDate(String deductionDate) {
        this.deductionDate = deductionDate == null ? null : deductionDate.trim();
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDimissionTime(Date dimissionTime) {
        this.dimissionTime = dimissionTime;
    }

    public void setDiplomaImg(String diplomaImg) {
        this.diplomaImg = diplomaImg == null ? null : diplomaImg.trim();
    }

    public void setDutiesType(Integer dutiesType) {
        this.dutiesType = dutiesType;
    }

    public void setEducation(Byte education) {
        this.education = education;
    }

    public void setEmployeeIdentity(Byte employeeIdentity) {
        this.employeeIdentity = employeeIdentity;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEntryTime(Date entryTime) {
        this.entryTime = entryTime;
    }

    public void setGender(String gender) {
        // Trimmed text with no check against any fixed set of values, so an empty or unexpected
        // string is stored as is.
        this.gender = gender == null ? null : gender.trim();
    }

    public void setHeadOne(String headOne) {
        this.headOne = headOne == null ? null : headOne.trim();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        // Trimmed like the other text fields, so " 123 " is stored as "123"; inner spaces are
        // kept, and nothing checks the number's format against idType.
        this.idNumber = idNumber == null ? null : idNumber.trim();
    }

    public void setIdType(Integer idType) {
        this.idType = idType;
    }

    public void setIdcardImgFront(String idcardImgFront) {
        this.idcardImgFront = idcardImgFront == null ? null : idcardImgFront.trim();
    }

    public void setIdcardImgReverse(String idcardImgReverse) {
        this.idcardImgReverse = idcardImgReverse == null ? null : idcardImgReverse.trim();
    }

    public void setInsuranceType(Integer insuranceType) {
        this.insuranceType = insuranceType;
    }

    public void setInvestMoney(BigDecimal investMoney) {
        this.investMoney = investMoney;
    }

    public void setIscripple(Boolean iscripple) {
        this.iscripple = iscripple;
    }

    public void setIsleave(Integer isleave) {
        // Stores the Integer as given, including null; no range is enforced.
        this.isleave = isleave;
    }

    public void setIssalary(Byte issalary) {
        this.issalary = issalary;
    }

    public void setIssocial(Boolean issocial) {
        this.issocial = issocial;
    }

    public void setJobtype(String jobtype) {
        this.jobtype = jobtype == null ? null : jobtype.trim();
    }

    public void setKpi(BigDecimal kpi) {
        this.kpi = kpi;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone == null ? null : linkphone.trim();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public void setName(String name) {
        // Uses the null-preserving trim, so a whitespace-only name is stored as the empty string,
        // not null.
        this.name = name == null ? null : name.trim();
    }

    public void setRelation(Byte relation) {
        this.relation = relation;
    }

    public void setRole(String role) {
        // Unlike most String setters here, this one applies no trim, so surrounding spaces in role
        // are kept exactly as passed.
        this.role = role;
    }

    public void setSalary(BigDecimal salary) {
        this.salary = salary;
    }

    public void setSalaryType(Byte salaryType) {
        this.salaryType = salaryType;
    }

    public void setSchool(String school) {
        this.school = school == null ? null : school.trim();
    }

    public void setSocialInsuranceAddmonth(Byte socialInsuranceAddmonth) {
        this.socialInsuranceAddmonth = socialInsuranceAddmonth;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubsidy(BigDecimal subsidy) {
        this.subsidy = subsidy;
    }

    public void setTruesalary(BigDecimal truesalary) {
        this.truesalary = truesalary;
    }

    public void setUpdateTime(Date updateTime) {
        // Holds the passed Date reference directly, so later edits to that Date by the caller
        // change this record's updateTime.
        this.updateTime = updateTime;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead == null ? null : userHead.trim();
    }

    public void setUserId(String userId) {
        // Stored untrimmed, like setRole, so " u1" and "u1" stay distinct values.
        this.userId = userId;
    }
}
