/*
 * Holds a social insurance and housing fund record inside a response with code, msg and data.
 * SocialFunds keeps most values as raw string fields. Many getters pass the stored string through
 * TextViewUtils.formatDecimal on each read, and getProvidentPayTime reparses its timestamp through
 * DateUtils into a year-month form, while setters store values unchanged. Identifiers, codes,
 * names and the other time strings come back exactly as stored. Reading the public fields directly
 * therefore yields the raw strings, not the formatted ones.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import app.util.DateUtils;
import app.util.TextViewUtils;

import java.util.List;

/**
 * Outer object: code and msg sit beside the SocialFunds payload.
 */
public class SocialFundsData_ {

    public int code;
    public String msg;
    /**
     * data is null until set, so getData callers must check it before reaching any formatted
     * value.
     */
    public SocialFunds data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SocialFunds getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(SocialFunds data) {
        this.data = data;
    }

    /**
     * Payload record. Most company, person and basics getters call formatDecimal on their field,
     * while ids, codes, names, flags and most times are returned unchanged. Formatting is repeated
     * on every call and is never written back to the field.
     */
    public static class SocialFunds {

        public String areaCode;
        public String areaName;
        public String babyCompany;
        public String babyPerson;
        public String city;
        public String cityCode;
        public String cityName;
        public String createTime;
        public String enterpriseId;
        public String id;
        public String industrialCompany;
        public String industrialPerson;
        public String injobCompany;
        public String isDel;
        public String isPaymentSS;
        public String medicalCompany;
        public String medicalPerson;
        public String oldCompany;
        public String oldPerson;
        /**
         * isDark is the only int flag here; it defaults to 0 when never set, unlike the string
         * flags isDel and isPaymentSS, which default to null.
         */
        public int isDark;
        /**
         * Reuses the PropertyListBean type nested in FindCitySocialBaseNum_; both setPropertyList
         * and setSocialNounPropertyList assign this field.
         */
        public List<FindCitySocialBaseNum_.BaseNumData_.PropertyListBean> socialNounPropertyList;
        public String providentBasics;
        public String providentCompany;
        public String providentPayTime;
        public String providentPayTimes;
        public String providentPerson;
        public String provinceCode;
        public String provinceName;
        public String registered;
        public String salaryId;
        public String salaryStaffId;
        public String socialBasics;
        public String socialBasicsIndustrial;
        public String socialBasicsProvident;
        public String socialBasicsUnemployedt;
        public String socialBasicsYanglao;
        public String socialBasicsYiliao;
        public String socialPayTime;
        public String socialPayTimes;
        public String updateTime;
        public String jobCompany;

        /**
         * The field keeps what setJobCompany stored, and this getter returns formatDecimal's
         * result for it each time.
         */
        public String getJobCompany() {
            return TextViewUtils.formatDecimal(jobCompany);
        }

        public List<FindCitySocialBaseNum_.BaseNumData_.PropertyListBean> propertyList;
        /**
         * jobPerson backs two pairs of accessors: setInjobPerson and setJobPerson both write it,
         * getInjobPerson returns it formatted, and getJobPerson returns it unformatted.
         */
        public String jobPerson;

        /**
         * Formats jobPerson rather than a field of its own, so its result tracks the value from
         * either setter.
         */
        public String getInjobPerson() {
            return TextViewUtils.formatDecimal(jobPerson);
        }

        /**
         * Unformatted counterpart of getInjobPerson for the same field.
         */
        public String getJobPerson() {
            return jobPerson;
        }

        public String getOldCompany() {
            return TextViewUtils.formatDecimal(oldCompany);
        }

        public String getMedicalCompany() {
            return TextViewUtils.formatDecimal(medicalCompany);
        }

        public String getProvidentCompany() {
            return TextViewUtils.formatDecimal(providentCompany);
        }

        public int getIsDark() {
            return isDark;
        }
        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getBabyCompany() {
            return TextViewUtils.formatDecimal(babyCompany);
        }

        public String getBabyPerson() {
            return TextViewUtils.formatDecimal(babyPerson);
        }


        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCreateTime() {
            // createTime is returned unchanged, unlike providentPayTime, which is reformatted.
            return createTime;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getId() {
            return id;
        }

        public String getIndustrialCompany() {
            return TextViewUtils.formatDecimal(industrialCompany);
        }

        public String getIndustrialPerson() {
            return TextViewUtils.formatDecimal(industrialPerson);
        }

        /**
         * injobCompany is a separate field from jobCompany; each has its own setter, and both
         * getters format on read.
         */
        public String getInjobCompany() {
            return TextViewUtils.formatDecimal(injobCompany);
        }

        public String getIsDel() {
            return isDel;
        }

        public String getIsPaymentSS() {
            // isPaymentSS is a string flag returned as stored, with no parsing applied here.
            return isPaymentSS;
        }

        public String getMedicalPerson() {
            return TextViewUtils.formatDecimal(medicalPerson);
        }

        public String getOldPerson() {
            return TextViewUtils.formatDecimal(oldPerson);
        }

        public List<FindCitySocialBaseNum_.BaseNumData_.PropertyListBean> getSocialNounPropertyList() {
            return socialNounPropertyList;
        }

        public String getProvidentBasics() {
            return TextViewUtils.formatDecimal(providentBasics);
        }

        // Converts "yyyy-MM-dd HH:mm:ss" to "yyyy-MM".
        public String getProvidentPayTime() {
            // The full date-time pattern must match the stored string. The parsed milliseconds are
            // then formatted with year and month only, so the day and time parts are dropped. The
            // result for null or a string in another shape depends on DateUtils.parseMillis.
            long time = DateUtils.parseMillis(this.providentPayTime, "yyyy-MM-dd HH:mm:ss");
            return DateUtils.formatMillis(time, "yyyy-MM");
        }

        /**
         * Unlike providentPayTime, providentPayTimes is returned as stored, with no date
         * conversion.
         */
        public String getProvidentPayTimes() {
            return providentPayTimes;
        }

        public String getProvidentPerson() {
            return TextViewUtils.formatDecimal(providentPerson);
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getRegistered() {
            return registered;
        }

        public String getSalaryId() {
            return salaryId;
        }

        public String getSalaryStaffId() {
            return salaryStaffId;
        }

        public String getSocialBasics() {
            return TextViewUtils.formatDecimal(socialBasics);
        }

        public String getSocialBasicsIndustrial() {
            return TextViewUtils.formatDecimal(socialBasicsIndustrial);
        }

        public String getSocialBasicsProvident() {
            return TextViewUtils.formatDecimal(socialBasicsProvident);
        }

        public String getSocialBasicsUnemployedt() {
            return TextViewUtils.formatDecimal(socialBasicsUnemployedt);
        }

        public String getSocialBasicsYanglao() {
            return TextViewUtils.formatDecimal(socialBasicsYanglao);
        }

        public String getSocialBasicsYiliao() {
            return TextViewUtils.formatDecimal(socialBasicsYiliao);
        }

        /**
         * socialPayTime is returned as stored; only the provident pay time is reformatted to
         * year-month.
         */
        public String getSocialPayTime() {
            return socialPayTime;
        }

        public String getSocialPayTimes() {
            return socialPayTimes;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Setters store values exactly as given. Formatting and date conversion happen only in the
         * getters, so a value that is set and then read back can come out in a different form.
         */
        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setBabyCompany(String babyCompany) {
            this.babyCompany = babyCompany;
        }

        public void setBabyPerson(String babyPerson) {
            this.babyPerson = babyPerson;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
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

        public void setIndustrialCompany(String industrialCompany) {
            this.industrialCompany = industrialCompany;
        }

        public void setIndustrialPerson(String industrialPerson) {
            this.industrialPerson = industrialPerson;
        }

        public void setInjobCompany(String injobCompany) {
            this.injobCompany = injobCompany;
        }

        /**
         * Writes jobPerson, the same field setJobPerson writes, so whichever of the two runs last
         * wins.
         */
        public void setInjobPerson(String jobPerson) {
            this.jobPerson = jobPerson;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public void setIsPaymentSS(String isPaymentSS) {
            this.isPaymentSS = isPaymentSS;
        }

        public void setJobCompany(String jobCompany) {
            this.jobCompany = jobCompany;
        }

        public void setJobPerson(String jobPerson) {
            this.jobPerson = jobPerson;
        }

        public void setMedicalCompany(String medicalCompany) {
            this.medicalCompany = medicalCompany;
        }

        public void setMedicalPerson(String medicalPerson) {
            this.medicalPerson = medicalPerson;
        }

        public void setOldCompany(String oldCompany) {
            this.oldCompany = oldCompany;
        }

        public void setOldPerson(String oldPerson) {
            this.oldPerson = oldPerson;
        }

        public void setIsDark(int isDark) {
            this.isDark = isDark;
        }

        /**
         * Assigns socialNounPropertyList, the same field setSocialNounPropertyList writes, so
         * either call replaces the other's list.
         */
        public void setPropertyList(List<FindCitySocialBaseNum_.BaseNumData_.PropertyListBean> socialNounPropertyList) {
            this.socialNounPropertyList = socialNounPropertyList;
        }

        public void setSocialNounPropertyList(List<FindCitySocialBaseNum_.BaseNumData_.PropertyListBean> socialNounPropertyList) {
            this.socialNounPropertyList = socialNounPropertyList;
        }


        public void setProvidentBasics(String providentBasics) {
            this.providentBasics = providentBasics;
        }

        public void setProvidentCompany(String providentCompany) {
            this.providentCompany = providentCompany;
        }

        /**
         * Store the full date-time string here; getProvidentPayTime parses it with the yyyy-MM-dd
         * HH:mm:ss pattern on every read.
         */
        public void setProvidentPayTime(String providentPayTime) {
            this.providentPayTime = providentPayTime;
        }

        public void setProvidentPayTimes(String providentPayTimes) {
            this.providentPayTimes = providentPayTimes;
        }

        public void setProvidentPerson(String providentPerson) {
            this.providentPerson = providentPerson;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setRegistered(String registered) {
            this.registered = registered;
        }

        public void setSalaryId(String salaryId) {
            this.salaryId = salaryId;
        }

        public void setSalaryStaffId(String salaryStaffId) {
            this.salaryStaffId = salaryStaffId;
        }

        public void setSocialBasics(String socialBasics) {
            this.socialBasics = socialBasics;
        }

        public void setSocialBasicsIndustrial(String socialBasicsIndustrial) {
            this.socialBasicsIndustrial = socialBasicsIndustrial;
        }

        public void setSocialBasicsProvident(String socialBasicsProvident) {
            this.socialBasicsProvident = socialBasicsProvident;
        }

        public void setSocialBasicsUnemployedt(String socialBasicsUnemployedt) {
            this.socialBasicsUnemployedt = socialBasicsUnemployedt;
        }

        public void setSocialBasicsYanglao(String socialBasicsYanglao) {
            this.socialBasicsYanglao = socialBasicsYanglao;
        }

        public void setSocialBasicsYiliao(String socialBasicsYiliao) {
            this.socialBasicsYiliao = socialBasicsYiliao;
        }

        public void setSocialPayTime(String socialPayTime) {
            this.socialPayTime = socialPayTime;
        }

        public void setSocialPayTimes(String socialPayTimes) {
            this.socialPayTimes = socialPayTimes;
        }

        /**
         * Stored as given and read back unchanged by getUpdateTime.
         */
        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }


    }
}
