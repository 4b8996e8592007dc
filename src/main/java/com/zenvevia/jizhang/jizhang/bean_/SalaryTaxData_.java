/*
 * Holds a result made of an integer code, a message string and one SalaryTax_ record. SalaryTax_
 * is a flat record of identity, bank, location, contract, cumulative, deduction, bonus and status
 * values. Every field except jobTimes is a String, so amounts, flags and ids arrive as text, and
 * any arithmetic or comparison needs parsing by the caller. Each accessor only reads or assigns
 * its own field; nothing validates, converts, copies or links fields, and calls can come in any
 * order.
 */
package com.zenvevia.jizhang.jizhang.bean_;

/**
 * A new instance has code 0 and null msg and data. data is the only path to the record, so callers
 * must check it for null before reading any field.
 */
public class SalaryTaxData_ {

    public int code;
    public String msg;
    /**
     * getData returns this same reference, so edits made through it change the record held here.
     */
    public SalaryTax_ data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SalaryTax_ getData() {
        return data;
    }

    public void setData(SalaryTax_ data) {
        this.data = data;
    }

    /**
     * All fields are public, so a direct write has the same effect as the matching setter call.
     * With only the default constructor, every String starts as null and jobTimes starts at 0.
     */
    public static class SalaryTax_ {

        public String userId;
        public String identity;
        public String bankNum;
        public String openBank;
        public String bank;
        public String deSalary;
        /**
         * Each location level keeps an id field and a name field side by side (cityId and city,
         * provinceId and province, areaId and area); setting an id does not look up or change the
         * matching name.
         */
        public String cityId;
        public String city;
        public String provinceId;
        public String province;
        public String areaId;
        public String area;
        public String contractType;
        public String stakeIn;
        /**
         * deSalary, salaryTrue and trueSalary are three separate text fields. Nothing here keeps
         * them equal or derives one from another, so a caller that updates one must update the
         * others itself.
         */
        public String salaryTrue;
        public String companyId;
        /**
         * jobTime is text while jobTimes is a long. They are stored independently, so a value
         * written to one is not reflected in the other and the two can disagree.
         */
        public String jobTime;
        public long jobTimes;
        public String position;
        /**
         * The cumulative fields are text, so summing or comparing them needs parsing first.
         * Callers that parse them must handle null, since an unset field is null rather than any
         * numeric text.
         */
        public String cumulativeSalary;
        public String cumulativeTax;
        public String cumulativeChild;
        public String cumulativeHousingLoan;
        public String cumulativeNextTeach;
        public String cumulativeProvident;
        public String cumulativeRent;
        public String cumulativeSupport;
        public String cumulativeThreshold;
        public String nounCity;
        public String endBonus;
        public String trueSalary;
        /**
         * isFinish and salaryStatus, like isDel, isSend, isCompen and isTrue below, are strings
         * rather than booleans or ints. Checks must compare text, and null is a further state
         * beside any value that was set.
         */
        public String isFinish;
        public String salaryStatus;
        public String kSalary;
        public String oldAve;
        /**
         * The deduction fields sit beside the cumulative fields above, but no method computes one
         * group from the other.
         */
        public String deductionOld;

        public String isDel;
        public String deductionTryHouse;
        public String deductionHos;
        public String deductionHouse;
        public String deductionTeach;
        public String deductionChild;
        /**
         * identity and idNum are distinct fields with no link enforced between them; each holds
         * whatever text was assigned.
         */
        public String idNum;
        public String postName;
        public String isSend;
        public String id;
        public String createTime;
        /**
         * bouns, acheBouns, compensation and otherSubsidy are separate text amounts, and this
         * class never totals them into trueSalary or any other field.
         */
        public String bouns;
        public String acheBouns;
        public String compensation;
        public String nickName;
        public String head;
        public String isCompen;
        /**
         * subsidyId is an id held as text, separate from the otherSubsidy amount; assigning one
         * does not affect the other.
         */
        public String subsidyId;
        public String otherSubsidy;
        public String isTrue;

        public String getBouns() {
            return bouns;
        }

        public void setBouns(String bouns) {
            this.bouns = bouns;
        }

        public String getAcheBouns() {
            return acheBouns;
        }

        public void setAcheBouns(String acheBouns) {
            this.acheBouns = acheBouns;
        }

        public String getCompensation() {
            return compensation;
        }

        public void setCompensation(String compensation) {
            this.compensation = compensation;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getIsCompen() {
            return isCompen;
        }

        public void setIsCompen(String isCompen) {
            this.isCompen = isCompen;
        }

        public String getSubsidyId() {
            return subsidyId;
        }

        public void setSubsidyId(String subsidyId) {
            this.subsidyId = subsidyId;
        }

        public String getOtherSubsidy() {
            return otherSubsidy;
        }

        public void setOtherSubsidy(String otherSubsidy) {
            this.otherSubsidy = otherSubsidy;
        }

        public String getIsTrue() {
            return isTrue;
        }

        public void setIsTrue(String isTrue) {
            this.isTrue = isTrue;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getBankNum() {
            return bankNum;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getDeSalary() {
            return deSalary;
        }

        public void setDeSalary(String deSalary) {
            this.deSalary = deSalary;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getContractType() {
            return contractType;
        }

        public void setContractType(String contractType) {
            this.contractType = contractType;
        }

        public String getStakeIn() {
            return stakeIn;
        }

        public void setStakeIn(String stakeIn) {
            this.stakeIn = stakeIn;
        }

        public String getSalaryTrue() {
            return salaryTrue;
        }

        public void setSalaryTrue(String salaryTrue) {
            this.salaryTrue = salaryTrue;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getJobTime() {
            return jobTime;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        public long getJobTimes() {
            return jobTimes;
        }

        /**
         * setJobTimes is the only setter in SalaryTax_ that takes a number rather than text, and
         * because it takes a long, values outside the int range are kept intact.
         */
        public void setJobTimes(long jobTimes) {
            this.jobTimes = jobTimes;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getCumulativeSalary() {
            return cumulativeSalary;
        }

        public void setCumulativeSalary(String cumulativeSalary) {
            this.cumulativeSalary = cumulativeSalary;
        }

        public String getCumulativeTax() {
            return cumulativeTax;
        }

        public void setCumulativeTax(String cumulativeTax) {
            this.cumulativeTax = cumulativeTax;
        }

        public String getCumulativeChild() {
            return cumulativeChild;
        }

        public void setCumulativeChild(String cumulativeChild) {
            this.cumulativeChild = cumulativeChild;
        }

        public String getCumulativeHousingLoan() {
            return cumulativeHousingLoan;
        }

        public void setCumulativeHousingLoan(String cumulativeHousingLoan) {
            this.cumulativeHousingLoan = cumulativeHousingLoan;
        }

        public String getCumulativeNextTeach() {
            return cumulativeNextTeach;
        }

        public void setCumulativeNextTeach(String cumulativeNextTeach) {
            this.cumulativeNextTeach = cumulativeNextTeach;
        }

        public String getCumulativeProvident() {
            return cumulativeProvident;
        }

        public void setCumulativeProvident(String cumulativeProvident) {
            this.cumulativeProvident = cumulativeProvident;
        }

        public String getCumulativeRent() {
            return cumulativeRent;
        }

        public void setCumulativeRent(String cumulativeRent) {
            this.cumulativeRent = cumulativeRent;
        }

        public String getCumulativeSupport() {
            return cumulativeSupport;
        }

        public void setCumulativeSupport(String cumulativeSupport) {
            this.cumulativeSupport = cumulativeSupport;
        }

        public String getCumulativeThreshold() {
            return cumulativeThreshold;
        }

        public void setCumulativeThreshold(String cumulativeThreshold) {
            this.cumulativeThreshold = cumulativeThreshold;
        }

        public String getNounCity() {
            return nounCity;
        }

        public void setNounCity(String nounCity) {
            this.nounCity = nounCity;
        }

        public String getEndBonus() {
            return endBonus;
        }

        public void setEndBonus(String endBonus) {
            this.endBonus = endBonus;
        }

        public String getTrueSalary() {
            return trueSalary;
        }

        public void setTrueSalary(String trueSalary) {
            this.trueSalary = trueSalary;
        }

        public String getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(String isFinish) {
            this.isFinish = isFinish;
        }

        public String getSalaryStatus() {
            return salaryStatus;
        }

        public void setSalaryStatus(String salaryStatus) {
            this.salaryStatus = salaryStatus;
        }

        /**
         * The accessors for kSalary are spelled getkSalary and setkSalary, keeping the lower-case
         * k of the field name, so code that finds accessors by name must use that exact spelling.
         */
        public String getkSalary() {
            return kSalary;
        }

        public void setkSalary(String kSalary) {
            this.kSalary = kSalary;
        }

        public String getOldAve() {
            return oldAve;
        }

        public void setOldAve(String oldAve) {
            this.oldAve = oldAve;
        }

        public String getDeductionOld() {
            return deductionOld;
        }

        public void setDeductionOld(String deductionOld) {
            this.deductionOld = deductionOld;
        }

        public String getIsDel() {
            return isDel;
        }

        /**
         * isDel here is a String, while KeyBean in SalaryTableResultData_ stores its isDel as an
         * int, so values moved between the two need conversion.
         */
        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getDeductionTryHouse() {
            return deductionTryHouse;
        }

        public void setDeductionTryHouse(String deductionTryHouse) {
            this.deductionTryHouse = deductionTryHouse;
        }

        public String getDeductionHos() {
            return deductionHos;
        }

        public void setDeductionHos(String deductionHos) {
            this.deductionHos = deductionHos;
        }

        public String getDeductionHouse() {
            return deductionHouse;
        }

        public void setDeductionHouse(String deductionHouse) {
            this.deductionHouse = deductionHouse;
        }

        public String getDeductionTeach() {
            return deductionTeach;
        }

        public void setDeductionTeach(String deductionTeach) {
            this.deductionTeach = deductionTeach;
        }

        public String getDeductionChild() {
            return deductionChild;
        }

        public void setDeductionChild(String deductionChild) {
            this.deductionChild = deductionChild;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getIsSend() {
            return isSend;
        }

        public void setIsSend(String isSend) {
            this.isSend = isSend;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Like every other setter here, this assigns the field directly with no format check, so
         * any text, including null, is accepted.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
