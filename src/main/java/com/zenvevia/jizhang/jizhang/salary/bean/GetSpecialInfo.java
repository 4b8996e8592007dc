/*
 * Holds a result envelope of code, msg, state and an empty extra around a single DataDTO record
 * rather than a list. The record mixes Integer fields, Object timestamps and many String fields
 * that keep text exactly as given, so any numeric use of those strings needs parsing by the
 * caller. Fields are public and the accessors simply read or write them; nothing is validated or
 * defaulted, so every field starts out null.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

public class GetSpecialInfo {

    /**
     * Integer code and state are null until assigned; unboxing them, as in a comparison with an
     * int literal, throws NullPointerException on an instance that never set them.
     */
    public Integer code;
    /**
     * data holds one DataDTO rather than a list, so this type can represent only a single record
     * per instance.
     */
    public DataDTO data;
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
         * cardType, kouchuNiandu and status are Integer wrappers and may be null; status (Integer)
         * and sbzt (String) are separate fields, and nothing here keeps them in step.
         */
        public Integer cardType;
        /**
         * createTime and updateTime are Object, so the stored value keeps whatever runtime type it
         * was given; check that type before casting.
         */
        public Object createTime;
        public String employeeId;
        public String enterpriseId;
        /**
         * The String fields hold text verbatim; if a caller reads one as a number, as in new
         * BigDecimal(getJxjyzc()), a null value throws NullPointerException and non-numeric text
         * throws NumberFormatException, so both cases need a guard.
         */
        public String fxljxjyzc;
        public String id;
        public String jxjyzc;
        public Integer kouchuNiandu;
        public String ljfxljxjyzc;
        public String ljjxjyzc;
        public String ljsylrzc;
        public String ljxljxjyzc;
        /**
         * ljyyezhzc and yyezhzc have getters but no setter in this class, so they can only be
         * assigned through the public field itself, as in data.ljyyezhzc = value.
         */
        public String ljyyezhzc;
        public String ljzfdklxzc;
        public String ljzfzjzc;
        public String ljznjyzc;
        public String sbyy;
        public String sbzt;
        public Integer status;
        public String sylrzc;
        public Object updateTime;
        /**
         * uuid and id are two separate String fields; nothing here ties one to the other or checks
         * that either is unique.
         */
        public String uuid;
        public String xm;
        public String yyezhzc;
        public String zfdklxzc;
        public String zfzjzc;
        public String znjyzc;
        public String zzhm;
        public String zzlx;

        public Integer getCardType() {
            return cardType;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getFxljxjyzc() {
            return fxljxjyzc;
        }

        public String getId() {
            return id;
        }

        public String getJxjyzc() {
            return jxjyzc;
        }

        /**
         * Returns the wrapper; assigning it to an int local unboxes it and throws
         * NullPointerException when the field is unset.
         */
        public Integer getKouchuNiandu() {
            return kouchuNiandu;
        }

        public String getLjfxljxjyzc() {
            return ljfxljxjyzc;
        }

        public String getLjjxjyzc() {
            return ljjxjyzc;
        }

        public String getLjsylrzc() {
            return ljsylrzc;
        }

        public String getLjxljxjyzc() {
            return ljxljxjyzc;
        }

        public String getLjyyezhzc() {
            return ljyyezhzc;
        }

        public String getLjzfdklxzc() {
            return ljzfdklxzc;
        }

        public String getLjzfzjzc() {
            return ljzfzjzc;
        }

        public String getLjznjyzc() {
            return ljznjyzc;
        }

        public String getSbyy() {
            return sbyy;
        }

        public String getSbzt() {
            return sbzt;
        }

        public Integer getStatus() {
            return status;
        }

        public String getSylrzc() {
            return sylrzc;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public String getUuid() {
            return uuid;
        }

        public String getXm() {
            return xm;
        }

        public String getYyezhzc() {
            return yyezhzc;
        }

        public String getZfdklxzc() {
            return zfdklxzc;
        }

        public String getZfzjzc() {
            return zfzjzc;
        }

        public String getZnjyzc() {
            return znjyzc;
        }

        public String getZzhm() {
            return zzhm;
        }

        public String getZzlx() {
            return zzlx;
        }

        public void setCardType(Integer cardType) {
            this.cardType = cardType;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setFxljxjyzc(String fxljxjyzc) {
            this.fxljxjyzc = fxljxjyzc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJxjyzc(String jxjyzc) {
            this.jxjyzc = jxjyzc;
        }

        public void setKouchuNiandu(Integer kouchuNiandu) {
            this.kouchuNiandu = kouchuNiandu;
        }

        public void setLjfxljxjyzc(String ljfxljxjyzc) {
            this.ljfxljxjyzc = ljfxljxjyzc;
        }

        public void setLjjxjyzc(String ljjxjyzc) {
            this.ljjxjyzc = ljjxjyzc;
        }

        public void setLjsylrzc(String ljsylrzc) {
            this.ljsylrzc = ljsylrzc;
        }

        public void setLjxljxjyzc(String ljxljxjyzc) {
            this.ljxljxjyzc = ljxljxjyzc;
        }

        public void setLjzfdklxzc(String ljzfdklxzc) {
            this.ljzfdklxzc = ljzfdklxzc;
        }

        public void setLjzfzjzc(String ljzfzjzc) {
            this.ljzfzjzc = ljzfzjzc;
        }

        public void setLjznjyzc(String ljznjyzc) {
            this.ljznjyzc = ljznjyzc;
        }

        public void setSbyy(String sbyy) {
            this.sbyy = sbyy;
        }

        public void setSbzt(String sbzt) {
            this.sbzt = sbzt;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setSylrzc(String sylrzc) {
            this.sylrzc = sylrzc;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public void setZfdklxzc(String zfdklxzc) {
            this.zfdklxzc = zfdklxzc;
        }

        public void setZfzjzc(String zfzjzc) {
            this.zfzjzc = zfzjzc;
        }

        public void setZnjyzc(String znjyzc) {
            this.znjyzc = znjyzc;
        }

        public void setZzhm(String zzhm) {
            this.zzhm = zzhm;
        }

        public void setZzlx(String zzlx) {
            this.zzlx = zzlx;
        }
    }

    /**
     * ExtraDTO declares no members, so an instance differs from null only in being present.
     */
    public static class ExtraDTO {
    }
}
