/*
 * Mutable holders for a nested record whose data is a list of entries rather than one object. Each
 * entry carries ids, counters, flags, a batch and a month, plus an optional failReason. failReason
 * groups a message with three lists of reason rows, and the three row types declare the same ten
 * fields but stay separate classes. Fields are public and read through getters, nothing is
 * computed or validated, and no call order is needed. Callers walk data, then failReason, then
 * whichever reason list they need.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

import java.util.List;

public class QuerySalaryTaxCalculatRecord {
    public Integer code;
    /**
     * A List of DataDTO, unlike the single data object in the register and declaration records. It
     * may be null or empty, so callers must check it and iterate rather than assume one entry.
     */
    public List<DataDTO> data;
    public String msg;
    public Integer state;
    /**
     * ExtraDTO has no fields, so nothing carried under extra is kept. Only whether this reference
     * is null can vary.
     */
    public ExtraDTO extra;

    public Integer getCode() {
        return code;
    }

    public List<DataDTO> getData() {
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

    public void setData(List<DataDTO> data) {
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
     * One entry of the data list. Its Integer fields countNum, isLast, isLastDepartment and status
     * are boxed and may be null. The code gives no meaning to their values and does not tie isLast
     * or isLastDepartment to the entry's position in the list.
     */
    public static class DataDTO {
        public String bizNo;
        /**
         * Stored as given. Nothing here compares it with the size of any reason list in
         * failReason.
         */
        public Integer countNum;
        public String departmentId;
        public String enterpriseId;
        /**
         * May be null for an entry, so getFailReason().getReasonsOne() needs a null check on the
         * FailReasonDTO first.
         */
        public FailReasonDTO failReason;
        public Integer isLast;
        public Integer isLastDepartment;
        /**
         * A String on the entry itself, separate from the sbyy field on each reason row; nothing
         * links the two.
         */
        public String sbyy;
        public Integer status;
        /**
         * taxBatch and taxMonth are plain Strings with no parsing, so format checks and ordering
         * are left to callers. Sorting them as text matches numeric order only when every value
         * has the same width; for example, "9" sorts after "10".
         */
        public String taxBatch;
        public String taxMonth;

        public String getBizNo() {
            return bizNo;
        }

        public Integer getCountNum() {
            return countNum;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public FailReasonDTO getFailReason() {
            return failReason;
        }

        public Integer getIsLast() {
            return isLast;
        }

        public Integer getIsLastDepartment() {
            return isLastDepartment;
        }

        public String getSbyy() {
            return sbyy;
        }

        public Integer getStatus() {
            return status;
        }

        public String getTaxBatch() {
            return taxBatch;
        }

        public String getTaxMonth() {
            return taxMonth;
        }

        public void setBizNo(String bizNo) {
            this.bizNo = bizNo;
        }

        public void setCountNum(Integer countNum) {
            this.countNum = countNum;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setFailReason(FailReasonDTO failReason) {
            this.failReason = failReason;
        }

        public void setIsLast(Integer isLast) {
            this.isLast = isLast;
        }

        public void setIsLastDepartment(Integer isLastDepartment) {
            this.isLastDepartment = isLastDepartment;
        }

        public void setSbyy(String sbyy) {
            this.sbyy = sbyy;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTaxBatch(String taxBatch) {
            this.taxBatch = taxBatch;
        }

        public void setTaxMonth(String taxMonth) {
            this.taxMonth = taxMonth;
        }

        /**
         * Groups one msg with three separate lists of reason rows. Any of the three lists can be
         * null or empty on its own, and the class does not merge or count them.
         */
        public static class FailReasonDTO {
            public String msg;
            public List<ReasonsOneDTO> reasonsOne;
            public List<ReasonsThreeDTO> reasonsThree;
            public List<ReasonsTwoDTO> reasonsTwo;

            public String getMsg() {
                return msg;
            }

            public List<ReasonsOneDTO> getReasonsOne() {
                return reasonsOne;
            }

            public List<ReasonsThreeDTO> getReasonsThree() {
                return reasonsThree;
            }

            public List<ReasonsTwoDTO> getReasonsTwo() {
                return reasonsTwo;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setReasonsOne(List<ReasonsOneDTO> reasonsOne) {
                this.reasonsOne = reasonsOne;
            }

            public void setReasonsThree(List<ReasonsThreeDTO> reasonsThree) {
                this.reasonsThree = reasonsThree;
            }

            public void setReasonsTwo(List<ReasonsTwoDTO> reasonsTwo) {
                this.reasonsTwo = reasonsTwo;
            }

            /**
             * Declares the same ten fields as ReasonsTwoDTO and ReasonsThreeDTO, but the three
             * types are unrelated. A ReasonsOneDTO therefore cannot be passed where another reason
             * type is expected, and code that treats all three alike must copy fields or repeat
             * itself.
             */
            public static class ReasonsOneDTO {
                public String cardType;
                public String cwm;
                public String cwxx;
                /**
                 * Has a getter but no setter in this class, so it can be filled only by writing
                 * the public field directly.
                 */
                public String sbyy;
                public String sdxmdm;
                public String sdxmmc;
                public String xm;
                /**
                 * Integer, unlike the String ids elsewhere in these records. Comparing it with a
                 * String id needs a conversion first, and it may be null.
                 */
                public Integer ygid;
                public String zzhm;
                public String zzlx;

                public String getCardType() {
                    return cardType;
                }

                public String getCwm() {
                    return cwm;
                }

                public String getCwxx() {
                    return cwxx;
                }

                public String getSbyy() {
                    return sbyy;
                }

                public String getSdxmdm() {
                    return sdxmdm;
                }

                public String getSdxmmc() {
                    return sdxmmc;
                }

                public String getXm() {
                    return xm;
                }

                public Integer getYgid() {
                    return ygid;
                }

                public String getZzhm() {
                    return zzhm;
                }

                public String getZzlx() {
                    return zzlx;
                }

                public void setCardType(String cardType) {
                    this.cardType = cardType;
                }

                public void setCwm(String cwm) {
                    this.cwm = cwm;
                }

                public void setCwxx(String cwxx) {
                    this.cwxx = cwxx;
                }

                public void setSdxmdm(String sdxmdm) {
                    this.sdxmdm = sdxmdm;
                }

                public void setSdxmmc(String sdxmmc) {
                    this.sdxmmc = sdxmmc;
                }

                public void setXm(String xm) {
                    this.xm = xm;
                }

                public void setYgid(Integer ygid) {
                    this.ygid = ygid;
                }

                public void setZzhm(String zzhm) {
                    this.zzhm = zzhm;
                }

                public void setZzlx(String zzlx) {
                    this.zzlx = zzlx;
                }
            }

            /**
             * Same fields and the same accessors as ReasonsOneDTO, including a getter for sbyy
             * with no matching setter. It remains a distinct type.
             */
            public static class ReasonsThreeDTO {
                public String cardType;
                public String cwm;
                public String cwxx;
                public String sbyy;
                public String sdxmdm;
                public String sdxmmc;
                public String xm;
                public Integer ygid;
                public String zzhm;
                public String zzlx;

                public String getCardType() {
                    return cardType;
                }

                public String getCwm() {
                    return cwm;
                }

                public String getCwxx() {
                    return cwxx;
                }

                public String getSbyy() {
                    return sbyy;
                }

                public String getSdxmdm() {
                    return sdxmdm;
                }

                public String getSdxmmc() {
                    return sdxmmc;
                }

                public String getXm() {
                    return xm;
                }

                public Integer getYgid() {
                    return ygid;
                }

                public String getZzhm() {
                    return zzhm;
                }

                public String getZzlx() {
                    return zzlx;
                }

                public void setCardType(String cardType) {
                    this.cardType = cardType;
                }

                public void setCwm(String cwm) {
                    this.cwm = cwm;
                }

                public void setCwxx(String cwxx) {
                    this.cwxx = cwxx;
                }

                public void setSdxmdm(String sdxmdm) {
                    this.sdxmdm = sdxmdm;
                }

                public void setSdxmmc(String sdxmmc) {
                    this.sdxmmc = sdxmmc;
                }

                public void setXm(String xm) {
                    this.xm = xm;
                }

                public void setYgid(Integer ygid) {
                    this.ygid = ygid;
                }

                public void setZzhm(String zzhm) {
                    this.zzhm = zzhm;
                }

                public void setZzlx(String zzlx) {
                    this.zzlx = zzlx;
                }
            }

            /**
             * Same layout and accessors as the other two reason row types, so any change to one
             * row shape has to be made in all three by hand.
             */
            public static class ReasonsTwoDTO {
                public String cardType;
                public String cwm;
                public String cwxx;
                public String sbyy;
                public String sdxmdm;
                public String sdxmmc;
                public String xm;
                public Integer ygid;
                public String zzhm;
                public String zzlx;

                public String getCardType() {
                    return cardType;
                }

                public String getCwm() {
                    return cwm;
                }

                public String getCwxx() {
                    return cwxx;
                }

                public String getSbyy() {
                    return sbyy;
                }

                public String getSdxmdm() {
                    return sdxmdm;
                }

                public String getSdxmmc() {
                    return sdxmmc;
                }

                public String getXm() {
                    return xm;
                }

                public Integer getYgid() {
                    return ygid;
                }

                public String getZzhm() {
                    return zzhm;
                }

                public String getZzlx() {
                    return zzlx;
                }

                public void setCardType(String cardType) {
                    this.cardType = cardType;
                }

                public void setCwm(String cwm) {
                    this.cwm = cwm;
                }

                public void setCwxx(String cwxx) {
                    this.cwxx = cwxx;
                }

                public void setSdxmdm(String sdxmdm) {
                    this.sdxmdm = sdxmdm;
                }

                public void setSdxmmc(String sdxmmc) {
                    this.sdxmmc = sdxmmc;
                }

                public void setXm(String xm) {
                    this.xm = xm;
                }

                public void setYgid(Integer ygid) {
                    this.ygid = ygid;
                }

                public void setZzhm(String zzhm) {
                    this.zzhm = zzhm;
                }

                public void setZzlx(String zzlx) {
                    this.zzlx = zzlx;
                }
            }
        }
    }

    /**
     * Empty like the other ExtraDTO types in this package, so it holds nothing.
     */
    public static class ExtraDTO {
    }
}
