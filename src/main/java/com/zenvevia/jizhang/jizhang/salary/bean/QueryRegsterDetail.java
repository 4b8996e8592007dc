/*
 * Mutable holders for a nested record: the top level keeps code, msg, state and extra beside data,
 * data wraps one register entry, and that entry holds its own scalar fields plus a list of detail
 * rows. Every field is public and also has a plain getter and setter, so the tree can be filled
 * either by direct field writes or through setters. No member checks, copies or converts what it
 * stores, and no call order is required. Callers read down the chain data, register, detailList,
 * checking each step for null.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

import java.util.List;

/**
 * 注册详情
 */
public class QueryRegsterDetail {
    /**
     * Boxed Integer rather than int, so an absent value stays null. Unboxing it into an int then
     * throws a NullPointerException. Comparing two Integer objects with == compares references,
     * not values, so use equals.
     */
    public Integer code;
    /**
     * A single DataDTO, not a list. It is null until something sets it, so a read such as
     * getData().getRegister() needs a null check at each step.
     */
    public DataDTO data;
    public String msg;
    /**
     * Boxed like code and independent of it; nothing here ties the two values together or checks
     * either one.
     */
    public Integer state;
    /**
     * ExtraDTO declares no fields, so this object can hold no data. The only thing that can differ
     * between records is whether this reference is null.
     */
    public ExtraDTO extra;

    public Integer getCode() {
        return code;
    }

    /**
     * Returns the held object itself, not a copy, so changes made through the result are seen by
     * every holder of this record.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getState() {
        return state;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Keeps the caller's reference as given. Passing null removes the whole register branch.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    /**
     * Declared static so it can be created on its own with new QueryRegsterDetail.DataDTO(), with
     * no enclosing instance. A non-static nested class would need an outer object to be
     * constructed.
     */
    public static class DataDTO {
        /**
         * The only field of DataDTO. It holds one RegisterDTO rather than a list.
         */
        public RegisterDTO register;

        public RegisterDTO getRegister() {
            return register;
        }

        public void setRegister(RegisterDTO register) {
            this.register = register;
        }

        /**
         * One register entry: mostly String fields kept exactly as stored, one Integer status, two
         * Object-typed timestamps and the nested detail rows. Like its parents, it is static and
         * has no logic beyond field access.
         */
        public static class RegisterDTO {
            public String appKey;
            public String appSecret;
            /**
             * Spelled areaid here but areaId in DetailListDTO. The accessors follow each spelling
             * (getAreaid versus getAreaId), so anything that matches properties by name sees two
             * different properties.
             */
            public String areaid;
            /**
             * Typed Object, so no date conversion happens here. Whatever value was stored, such as
             * a String, a number or a map, is kept as is. Callers must check its runtime type
             * before casting.
             */
            public Object createTime;
            public String djhm;
            public String enterpriseId;
            public String enterpriseName;
            public String id;
            public String nsrsbh;
            public String realNameAccount;
            public String realNamePassword;
            /**
             * The only Integer in RegisterDTO, and it may be null. The code attaches no meaning to
             * its values.
             */
            public Integer registerStatus;
            public String shenbaoPassword;
            /**
             * Typed Object like createTime. The two timestamps are not compared or ordered
             * anywhere in this class.
             */
            public Object updateTime;
            public String wgzbh;
            /**
             * Holds the DetailListDTO rows in the order they were stored. It can be null, empty or
             * hold several rows, and nothing here limits how many rows have isDefault set.
             */
            public List<DetailListDTO> detailList;

            public String getAppKey() {
                return appKey;
            }

            public String getAppSecret() {
                return appSecret;
            }

            public String getAreaid() {
                return areaid;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public String getDjhm() {
                return djhm;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public String getId() {
                return id;
            }

            public String getNsrsbh() {
                return nsrsbh;
            }

            public String getRealNameAccount() {
                return realNameAccount;
            }

            public String getRealNamePassword() {
                return realNamePassword;
            }

            public Integer getRegisterStatus() {
                return registerStatus;
            }

            public String getShenbaoPassword() {
                return shenbaoPassword;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public String getWgzbh() {
                return wgzbh;
            }

            /**
             * Returns the stored list itself, so adding or removing rows through the result
             * changes this RegisterDTO.
             */
            public List<DetailListDTO> getDetailList() {
                return detailList;
            }

            public void setAppKey(String appKey) {
                this.appKey = appKey;
            }

            public void setAppSecret(String appSecret) {
                this.appSecret = appSecret;
            }

            public void setAreaid(String areaid) {
                this.areaid = areaid;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setDjhm(String djhm) {
                this.djhm = djhm;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNsrsbh(String nsrsbh) {
                this.nsrsbh = nsrsbh;
            }

            public void setRealNameAccount(String realNameAccount) {
                this.realNameAccount = realNameAccount;
            }

            public void setRealNamePassword(String realNamePassword) {
                this.realNamePassword = realNamePassword;
            }

            public void setRegisterStatus(Integer registerStatus) {
                this.registerStatus = registerStatus;
            }

            public void setShenbaoPassword(String shenbaoPassword) {
                this.shenbaoPassword = shenbaoPassword;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setWgzbh(String wgzbh) {
                this.wgzbh = wgzbh;
            }

            /**
             * Keeps the caller's list reference without copying it. Passing null clears the rows
             * rather than leaving an empty list.
             */
            public void setDetailList(List<DetailListDTO> detailList) {
                this.detailList = detailList;
            }

            /**
             * One detail row under a RegisterDTO. It has thirty-six String fields and the Integer
             * isDefault, each with a getter and setter that only read or write the field.
             */
            public static class DetailListDTO {
                public String areaId;
                public String bsrxm;
                public String cwxm;
                public String djrq;
                public String djxhhzbs;
                public String djxhid;
                /**
                 * Both RegisterDTO and each row carry enterpriseId and id fields. Nothing here
                 * checks that a row's values match its parent's.
                 */
                public String enterpriseId;
                public String fbmba;
                public String frxm;
                public String gsggze;
                public String hydm;
                public String hymc;
                public String id;
                /**
                 * Boxed Integer, so a row with no value gives null. For example, if
                 * (row.getIsDefault() == 1) unboxes the value and throws a NullPointerException
                 * for that row.
                 */
                public Integer isDefault;
                public String jdxzdm;
                public String jjlxdm;
                public String jjlxmc;
                public String kjywrdm;
                public String lxdh;
                /**
                 * Spelled nsrsbm, while RegisterDTO has nsrsbh. They are separate properties, and
                 * nothing copies one into the other.
                 */
                public String nsrsbm;
                public String qymc;
                public String scjydz;
                public String sfscjyqy;
                public String sfssgs;
                public String sftdhy;
                public String sfzdgs;
                public String shxydm;
                public String sjswjgdm;
                public String smzh;
                public String ssglydm;
                public String swdjzh;
                public String swjgdm;
                public String swjgmc;
                public String yx;
                public String yzbm;
                public String zgswjgmc;
                public String zgswjgskmc;

                public String getAreaId() {
                    return areaId;
                }

                public String getBsrxm() {
                    return bsrxm;
                }

                public String getCwxm() {
                    return cwxm;
                }

                public String getDjrq() {
                    return djrq;
                }

                public String getDjxhhzbs() {
                    return djxhhzbs;
                }

                public String getDjxhid() {
                    return djxhid;
                }

                public String getEnterpriseId() {
                    return enterpriseId;
                }

                public String getFbmba() {
                    return fbmba;
                }

                public String getFrxm() {
                    return frxm;
                }

                public String getGsggze() {
                    return gsggze;
                }

                public String getHydm() {
                    return hydm;
                }

                public String getHymc() {
                    return hymc;
                }

                public String getId() {
                    return id;
                }

                public Integer getIsDefault() {
                    return isDefault;
                }

                public String getJdxzdm() {
                    return jdxzdm;
                }

                public String getJjlxdm() {
                    return jjlxdm;
                }

                public String getJjlxmc() {
                    return jjlxmc;
                }

                public String getKjywrdm() {
                    return kjywrdm;
                }

                public String getLxdh() {
                    return lxdh;
                }

                public String getNsrsbm() {
                    return nsrsbm;
                }

                public String getQymc() {
                    return qymc;
                }

                public String getScjydz() {
                    return scjydz;
                }

                public String getSfscjyqy() {
                    return sfscjyqy;
                }

                public String getSfssgs() {
                    return sfssgs;
                }

                public String getSftdhy() {
                    return sftdhy;
                }

                public String getSfzdgs() {
                    return sfzdgs;
                }

                public String getShxydm() {
                    return shxydm;
                }

                public String getSjswjgdm() {
                    return sjswjgdm;
                }

                public String getSmzh() {
                    return smzh;
                }

                public String getSsglydm() {
                    return ssglydm;
                }

                public String getSwdjzh() {
                    return swdjzh;
                }

                public String getSwjgdm() {
                    return swjgdm;
                }

                public String getSwjgmc() {
                    return swjgmc;
                }

                public String getYx() {
                    return yx;
                }

                public String getYzbm() {
                    return yzbm;
                }

                public String getZgswjgmc() {
                    return zgswjgmc;
                }

                public String getZgswjgskmc() {
                    return zgswjgskmc;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public void setBsrxm(String bsrxm) {
                    this.bsrxm = bsrxm;
                }

                public void setCwxm(String cwxm) {
                    this.cwxm = cwxm;
                }

                public void setDjrq(String djrq) {
                    this.djrq = djrq;
                }

                public void setDjxhhzbs(String djxhhzbs) {
                    this.djxhhzbs = djxhhzbs;
                }

                public void setDjxhid(String djxhid) {
                    this.djxhid = djxhid;
                }

                public void setEnterpriseId(String enterpriseId) {
                    this.enterpriseId = enterpriseId;
                }

                public void setFbmba(String fbmba) {
                    this.fbmba = fbmba;
                }

                public void setFrxm(String frxm) {
                    this.frxm = frxm;
                }

                public void setGsggze(String gsggze) {
                    this.gsggze = gsggze;
                }

                public void setHydm(String hydm) {
                    this.hydm = hydm;
                }

                public void setHymc(String hymc) {
                    this.hymc = hymc;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsDefault(Integer isDefault) {
                    this.isDefault = isDefault;
                }

                public void setJdxzdm(String jdxzdm) {
                    this.jdxzdm = jdxzdm;
                }

                public void setJjlxdm(String jjlxdm) {
                    this.jjlxdm = jjlxdm;
                }

                public void setJjlxmc(String jjlxmc) {
                    this.jjlxmc = jjlxmc;
                }

                public void setKjywrdm(String kjywrdm) {
                    this.kjywrdm = kjywrdm;
                }

                public void setLxdh(String lxdh) {
                    this.lxdh = lxdh;
                }

                public void setNsrsbm(String nsrsbm) {
                    this.nsrsbm = nsrsbm;
                }

                public void setQymc(String qymc) {
                    this.qymc = qymc;
                }

                public void setScjydz(String scjydz) {
                    this.scjydz = scjydz;
                }

                public void setSfscjyqy(String sfscjyqy) {
                    this.sfscjyqy = sfscjyqy;
                }

                public void setSfssgs(String sfssgs) {
                    this.sfssgs = sfssgs;
                }

                public void setSftdhy(String sftdhy) {
                    this.sftdhy = sftdhy;
                }

                public void setSfzdgs(String sfzdgs) {
                    this.sfzdgs = sfzdgs;
                }

                public void setShxydm(String shxydm) {
                    this.shxydm = shxydm;
                }

                public void setSjswjgdm(String sjswjgdm) {
                    this.sjswjgdm = sjswjgdm;
                }

                public void setSmzh(String smzh) {
                    this.smzh = smzh;
                }

                public void setSsglydm(String ssglydm) {
                    this.ssglydm = ssglydm;
                }

                public void setSwdjzh(String swdjzh) {
                    this.swdjzh = swdjzh;
                }

                public void setSwjgdm(String swjgdm) {
                    this.swjgdm = swjgdm;
                }

                public void setSwjgmc(String swjgmc) {
                    this.swjgmc = swjgmc;
                }

                public void setYx(String yx) {
                    this.yx = yx;
                }

                public void setYzbm(String yzbm) {
                    this.yzbm = yzbm;
                }

                public void setZgswjgmc(String zgswjgmc) {
                    this.zgswjgmc = zgswjgmc;
                }

                public void setZgswjgskmc(String zgswjgskmc) {
                    this.zgswjgskmc = zgswjgskmc;
                }
            }
        }
    }

    /**
     * Has no fields or methods, so an instance carries no data. Code that needs values from extra
     * cannot get them through this type.
     */
    public static class ExtraDTO {
    }
}
