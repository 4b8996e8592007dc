/*
 * Holds a result envelope of code, msg, state and an empty extra around one DataDTO, which carries
 * a list of BanksListDTO records plus two strings. Every member is a public field with a matching
 * getter and setter that read or write it unchanged, so values may be set either way, and no
 * method checks, converts or defaults anything. A freshly built instance has every field null,
 * including the nested objects, so a reader must test data and data.banksList before walking the
 * records.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

import java.util.List;

public class GetAgreementBankInfo {

    /**
     * code and state are Integer, not int, so they stay null until set; comparing one with an int,
     * as in getCode() == 0, unboxes it and throws NullPointerException when the field was never
     * filled.
     */
    public Integer code;
    public DataDTO data;
    /**
     * ExtraDTO declares no fields, so an instance carries nothing beyond the fact that it is not
     * null.
     */
    public ExtraDTO extra;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getState() {
        return state;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static class DataDTO {

        /**
         * The getter returns this same list reference and the setter stores the caller's list
         * without copying, so adding or removing items through either side changes what the bean
         * holds; an empty list and null are kept distinct.
         */
        public List<BanksListDTO> banksList;
        public String sbyy;
        public String status;

        public List<BanksListDTO> getBanksList() {
            return banksList;
        }

        public String getSbyy() {
            return sbyy;
        }

        public String getStatus() {
            return status;
        }

        public void setBanksList(List<BanksListDTO> banksList) {
            this.banksList = banksList;
        }

        public void setSbyy(String sbyy) {
            this.sbyy = sbyy;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public static class BanksListDTO {

            /**
             * createTime and updateTime are typed Object, so whatever value is assigned is kept as
             * is, and a reader must check its runtime type before casting rather than assume a
             * String or a number.
             */
            public Object createTime;
            /**
             * The remaining record fields are plain Strings stored verbatim, with no trimming,
             * format or length checks.
             */
            public String djxhid;
            public String enterpriseId;
            public String id;
            public String jkmc;
            public String jkzh;
            public String khhhh;
            public String qshhh;
            public String sfxyh;
            public Object updateTime;
            public String yhhbdm;
            public String yhhbmc;
            public String yywddm;
            public String yywdmc;

            public Object getCreateTime() {
                return createTime;
            }

            public String getDjxhid() {
                return djxhid;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getId() {
                return id;
            }

            public String getJkmc() {
                return jkmc;
            }

            public String getJkzh() {
                return jkzh;
            }

            public String getKhhhh() {
                return khhhh;
            }

            public String getQshhh() {
                return qshhh;
            }

            public String getSfxyh() {
                return sfxyh;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public String getYhhbdm() {
                return yhhbdm;
            }

            public String getYhhbmc() {
                return yhhbmc;
            }

            public String getYywddm() {
                return yywddm;
            }

            public String getYywdmc() {
                return yywdmc;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setDjxhid(String djxhid) {
                this.djxhid = djxhid;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setJkmc(String jkmc) {
                this.jkmc = jkmc;
            }

            public void setJkzh(String jkzh) {
                this.jkzh = jkzh;
            }

            public void setKhhhh(String khhhh) {
                this.khhhh = khhhh;
            }

            public void setQshhh(String qshhh) {
                this.qshhh = qshhh;
            }

            public void setSfxyh(String sfxyh) {
                this.sfxyh = sfxyh;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setYhhbdm(String yhhbdm) {
                this.yhhbdm = yhhbdm;
            }

            public void setYhhbmc(String yhhbmc) {
                this.yhhbmc = yhhbmc;
            }

            public void setYywddm(String yywddm) {
                this.yywddm = yywddm;
            }

            public void setYywdmc(String yywdmc) {
                this.yywdmc = yywdmc;
            }
        }
    }

    public static class ExtraDTO {
    }
}
