/*
 * Models the response to creating a company: a numeric code and state, a message, and a NewCompany
 * payload. That payload carries the enterprise's details as a CompanyDetailInfo_ plus a token
 * string. Every accessor is plain, so a missing payload or missing details come back as null.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class CreateCompany_ {

    /**
     * code : 0
     * data : {"enterpriseInfo":{"accountingstandard":"string","address":"string","adminId":"string","bankName":"string","bankNumber":"string","company":"string","companyNature":"string","corporation":"string","createTime":"string","creditCode":"string","developfor":"string","enterpriseAddress":"string","enterpriseArea":"string","enterpriseAreaCode":"string","enterpriseCity":"string","enterpriseCityCode":"string","enterpriseProvince":"string","enterpriseProvinceCode":"string","id":"string","industrytype":"string","linkid":"string","registerFund":"string","userid":"string"},"token":"string"}
     * msg : string
     * state : 0
     */

    public int code;
    /**
     * data is null until set, so getData() must be checked before calling
     * getData().getEnterpriseInfo().
     */
    public NewCompany data;
    public String msg;
    /**
     * code and state are primitive int, so a missing value reads as 0 rather than null, unlike
     * CommitBean's Integer fields.
     */
    public int state;

    public int getCode() {
        return code;
    }

    public NewCompany getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(NewCompany data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Static, so it can be created without an outer CreateCompany_.
     */
    public static class NewCompany {
        /**
         * enterpriseInfo : {"accountingstandard":"string","address":"string","adminId":"string","bankName":"string","bankNumber":"string","company":"string","companyNature":"string","corporation":"string","createTime":"string","creditCode":"string","developfor":"string","enterpriseAddress":"string","enterpriseArea":"string","enterpriseAreaCode":"string","enterpriseCity":"string","enterpriseCityCode":"string","enterpriseProvince":"string","enterpriseProvinceCode":"string","id":"string","industrytype":"string","linkid":"string","registerFund":"string","userid":"string"}
         * token : string
         */

        public CompanyDetailInfo_ enterpriseInfo;
        public String token;

        /**
         * Returns the field as is, null included, whereas CompleteCompanyInfo_.getEnterpriseInfo
         * creates one when it is missing.
         */
        public CompanyDetailInfo_ getEnterpriseInfo() {
            return enterpriseInfo;
        }

        public String getToken() {
            return token;
        }

        public void setEnterpriseInfo(CompanyDetailInfo_ enterpriseInfo) {
            this.enterpriseInfo = enterpriseInfo;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
