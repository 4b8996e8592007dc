/*
 * Holds a company search response: status fields plus a list of company entries, each with names,
 * codes, status flags and a contact mobile, all kept as strings. Only getters are provided, so
 * values reach the object by direct field assignment.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class SearchCompanyBean {

    /**
     * code and state are Integer rather than int, so they are null when never set, and unboxing
     * them into an int then throws NullPointerException.
     */
    public Integer code;
    public String msg;
    public ExtraDTO extra;
    public Integer state;
    /**
     * Null until assigned; each element describes one matching company.
     */
    public List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public Integer getState() {
        return state;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class ExtraDTO {
    }

    public static class DataDTO {

        public String accountingstandard;
        public String company;
        public String companyNature;
        public String creditCode;
        public String id;
        public String isTiyan;
        public String status;
        public String mobile;//手机号
        public String isAdmin;//是否是管理者

        public String getAccountingstandard() {
            return accountingstandard;
        }

        public String getCompany() {
            return company;
        }

        public String getCompanyNature() {
            return companyNature;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public String getId() {
            return id;
        }

        public String getIsTiyan() {
            return isTiyan;
        }

        public String getStatus() {
            return status;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIsAdmin() {
            return isAdmin;
        }
    }
}
