/*
 * Holds a nested, mutable record: a top-level holder of code, msg, extra and state plus one
 * BaseNumData_ payload, which in turn carries a list of PropertyListBean rows. Every field is
 * public, so callers can read and write values without going through the accessors.
 * Numeric-looking values are kept as raw strings, and only some getters pass them through
 * TextViewUtils.formatDecimal at read time, so a stored field and its getter result can differ. No
 * call order is needed, and each getter reads its field afresh on every call.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import app.util.TextViewUtils;

import java.util.List;

/**
 * Top-level holder. extra and state are typed Object, so whatever is assigned is kept as-is, and
 * callers must check the runtime type before casting.
 */
public class FindCitySocialBaseNum_ {

    /**
     * A primitive int, so it reads 0 until assigned, which cannot be told apart from an explicit
     * 0.
     */
    public int code;
    public BaseNumData_ data;
    public Object extra;
    public String msg;
    public Object state;

    public int getCode() {
        return code;
    }

    public BaseNumData_ getData() {
        return data;
    }

    public Object getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public Object getState() {
        return state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(BaseNumData_ data) {
        this.data = data;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(Object state) {
        this.state = state;
    }

    /**
     * Payload of area, city and province identifiers, company and person amounts, base values and
     * timestamps, all held as String. The getters for babyCompany, the industrial, job, medical,
     * old and provident company/person pairs, and every socialBasics field except
     * socialBasicsBirth return TextViewUtils.formatDecimal of the field. All other getters return
     * the field unchanged, and reading a public field directly skips the formatting.
     */
    public static class BaseNumData_ {

        /**
         * The code and name strings for area, city and province pass through their getters and
         * setters untouched.
         */
        public String areaCode;
        public String areaName;
        public String assistIndustrialCompany;
        public String assistIndustrialPerson;
        public String babyCompany;
        public String babyPerson;
        public String cityCode;
        public String cityName;
        public String createTime;
        public String fujiaOneCompany;
        public String fujiaOnePerson;
        public String industrialCompany;
        public String industrialPerson;
        public String jobCompany;
        public String jobPerson;
        public String medicalCompany;
        public String medicalPerson;
        public String minimumSalary;
        public String oldCompany;
        public String oldPerson;
        public String providentCompany;
        public String providentPerson;
        public String provinceCode;
        public String provinceName;
        public String registered;
        public String socialBasicsBirth;
        public String socialBasicsIndustrial;
        public String socialBasicsProvident;
        public String socialBasicsUnemployedt;
        public String socialBasicsYanglao;
        public String socialBasicsYiliao;
        public String socialSecurityId;
        public String updateTime;
        /**
         * No setter in this class covers this list, so it is filled only by assigning the public
         * field. getPropertyList returns this same reference, so edits made through the returned
         * list show up in this object.
         */
        public List<PropertyListBean> propertyList;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAssistIndustrialCompany() {
            return assistIndustrialCompany;
        }

        public String getAssistIndustrialPerson() {
            return assistIndustrialPerson;
        }

        public String getBabyCompany() {
            // Formatting runs on every call and is not cached, because setBabyCompany stores the
            // raw string. babyPerson, on the other hand, is returned by getBabyPerson without
            // formatting.
            return TextViewUtils.formatDecimal(babyCompany);
        }

        public String getBabyPerson() {
            return babyPerson;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFujiaOneCompany() {
            return fujiaOneCompany;
        }

        public String getFujiaOnePerson() {
            return fujiaOnePerson;
        }

        public String getIndustrialCompany() {
            return TextViewUtils.formatDecimal(industrialCompany);
        }

        public String getIndustrialPerson() {
            return TextViewUtils.formatDecimal(industrialPerson);
        }

        public String getJobCompany() {
            return TextViewUtils.formatDecimal(jobCompany);
        }

        public String getJobPerson() {
            return TextViewUtils.formatDecimal(jobPerson);
        }

        public String getMedicalCompany() {
            return TextViewUtils.formatDecimal(medicalCompany);
        }

        public String getMedicalPerson() {
            return TextViewUtils.formatDecimal(medicalPerson);
        }

        /**
         * Returned exactly as stored, like the code, name, registered and time fields.
         */
        public String getMinimumSalary() {
            return minimumSalary;
        }

        public String getOldCompany() {
            return TextViewUtils.formatDecimal(oldCompany);
        }

        public String getOldPerson() {
            return TextViewUtils.formatDecimal(oldPerson);
        }

        public String getProvidentCompany() {
            return TextViewUtils.formatDecimal(providentCompany);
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

        /**
         * Unlike the other socialBasics getters, this one returns the raw stored string without
         * formatDecimal.
         */
        public String getSocialBasicsBirth() {
            return socialBasicsBirth;
        }

        public String getSocialBasicsIndustrial() {
            // Uses the same read-time formatting as the other amount getters, while
            // setSocialBasicsIndustrial keeps the unformatted value.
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

        public String getSocialSecurityId() {
            return socialSecurityId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public List<PropertyListBean> getPropertyList() {
            return propertyList;
        }

        /**
         * Setters only assign and neither format nor check their input, so any string, null
         * included, is stored. Any formatting happens later, and only in the matching getter.
         */
        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAssistIndustrialCompany(String assistIndustrialCompany) {
            this.assistIndustrialCompany = assistIndustrialCompany;
        }

        public void setAssistIndustrialPerson(String assistIndustrialPerson) {
            this.assistIndustrialPerson = assistIndustrialPerson;
        }

        public void setBabyCompany(String babyCompany) {
            this.babyCompany = babyCompany;
        }

        public void setBabyPerson(String babyPerson) {
            this.babyPerson = babyPerson;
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

        public void setFujiaOneCompany(String fujiaOneCompany) {
            this.fujiaOneCompany = fujiaOneCompany;
        }

        public void setFujiaOnePerson(String fujiaOnePerson) {
            this.fujiaOnePerson = fujiaOnePerson;
        }

        public void setIndustrialCompany(String industrialCompany) {
            this.industrialCompany = industrialCompany;
        }

        public void setIndustrialPerson(String industrialPerson) {
            this.industrialPerson = industrialPerson;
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

        public void setMinimumSalary(String minimumSalary) {
            this.minimumSalary = minimumSalary;
        }

        public void setOldCompany(String oldCompany) {
            this.oldCompany = oldCompany;
        }

        public void setOldPerson(String oldPerson) {
            this.oldPerson = oldPerson;
        }

        public void setProvidentCompany(String providentCompany) {
            this.providentCompany = providentCompany;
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

        public void setSocialBasicsBirth(String socialBasicsBirth) {
            this.socialBasicsBirth = socialBasicsBirth;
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

        public void setSocialSecurityId(String socialSecurityId) {
            this.socialSecurityId = socialSecurityId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * One property row holding basic, company and person values and a unit. On read, only
         * socialBasic goes through formatDecimal; socialCompanyValue and socialPersonValue come
         * back as stored.
         */
        public static class PropertyListBean {

            public String socialBasic;
            public String socialCompanyValue;
            public String socialName;
            /**
             * socialNounId and socialSecurityPropertyId have no accessor here and can be reached
             * only through the public fields. socialName, socialSecurityId and unit have getters
             * but no setters.
             */
            public String socialNounId;
            public String socialPersonValue;
            public String socialSecurityId;
            public String socialSecurityPropertyId;
            public String unit;

            public String getSocialBasic() {
                // Formats on every read, while setSocialBasic keeps the raw string, so this getter
                // returns formatDecimal's output for the stored text rather than the text itself.
                return TextViewUtils.formatDecimal(socialBasic);
            }

            public String getSocialCompanyValue() {
                return socialCompanyValue;
            }

            public String getSocialName() {
                return socialName;
            }

            public String getSocialPersonValue() {
                return socialPersonValue;
            }

            public String getSocialSecurityId() {
                return socialSecurityId;
            }

            public String getUnit() {
                return unit;
            }

            public void setSocialBasic(String socialBasic) {
                this.socialBasic = socialBasic;
            }

            public void setSocialCompanyValue(String socialCompanyValue) {
                this.socialCompanyValue = socialCompanyValue;
            }

            public void setSocialPersonValue(String socialPersonValue) {
                this.socialPersonValue = socialPersonValue;
            }
        }
    }
}
