/*
 * Mutable result tree for a query response: an outer object with code, msg, state, an ExtraDTO and
 * a list of DataDTO groups. Each DataDTO holds a group name, a total, an isCanChongDi string, one
 * ComeAndGoDTO with its DetailListDTO lines, and a list of BillListDTO entries. Every type only
 * stores values: getters return fields and setters assign them, with nothing computed, checked or
 * copied. Public fields expose the same state as the accessors.
 */
package com.zenvevia.jizhang.jizhang.message.bean;

import java.util.List;

public class QueryCagResultBean {

    /**
     * These are wrapper types, so code, state and the other Integer and Double fields below are
     * null when unset rather than 0. Unboxing one without a null check throws
     * NullPointerException.
     */
    public Integer code;
    public String msg;
    public ExtraDTO extra;
    public Integer state;
    /**
     * The list is stored and returned by reference, so callers that change it change this object's
     * data.
     */
    public List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public List<DataDTO> getData() {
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

    public void setData(List<DataDTO> data) {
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

    /**
     * Declares no fields or methods, so an ExtraDTO instance holds no values.
     */
    public static class ExtraDTO {
    }

    public static class DataDTO {

        /**
         * A Double holds the total as a binary floating value, so adding amounts such as 0.1 and
         * 0.2 gives 0.30000000000000004 rather than an exact decimal.
         */
        public Double billTotalAmt;
        public String groupName;
        public ComeAndGoDTO comeAndGo;
        /**
         * Kept as a String rather than a boolean, so readers must compare its text, and null is
         * possible.
         */
        public String isCanChongDi;
        /**
         * A DataDTO carries both a single comeAndGo and a list of bills; each reference is stored
         * as given, null included.
         */
        public List<BillListDTO> billList;

        public List<BillListDTO> getBillList() {
            return billList;
        }

        public Double getBillTotalAmt() {
            return billTotalAmt;
        }

        public ComeAndGoDTO getComeAndGo() {
            return comeAndGo;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getIsCanChongDi() {
            return isCanChongDi;
        }

        public void setBillList(List<BillListDTO> billList) {
            this.billList = billList;
        }

        public void setBillTotalAmt(Double billTotalAmt) {
            this.billTotalAmt = billTotalAmt;
        }

        public void setComeAndGo(ComeAndGoDTO comeAndGo) {
            this.comeAndGo = comeAndGo;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setIsCanChongDi(String isCanChongDi) {
            this.isCanChongDi = isCanChongDi;
        }

        /**
         * Field types are mixed here: creditPrice and subjectBalance are Strings, while debitPrice
         * and cgType are Integer. Reading a credit amount therefore needs parsing, but reading a
         * debit amount only needs unboxing and a null check.
         */
        public static class ComeAndGoDTO {

            public String cgId;
            public String title;
            public Integer cgType;
            public String creditPrice;
            public Integer debitPrice;
            public String bankName;
            public String bankNum;
            public String type;
            public String subjectBalance;
            public List<DetailListDTO> detailList;
            /**
             * A primitive boolean defaults to false, unlike the wrapper fields, which default to
             * null. The accessor pair isCheck/setCheck makes JavaBeans introspection name this
             * property check, while the field itself is isCheck.
             */
            public boolean isCheck;
            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankNum() {
                return bankNum;
            }

            public String getCgId() {
                return cgId;
            }

            public Integer getCgType() {
                return cgType;
            }

            public String getCreditPrice() {
                return creditPrice;
            }

            public Integer getDebitPrice() {
                return debitPrice;
            }

            public List<DetailListDTO> getDetailList() {
                return detailList;
            }

            public String getSubjectBalance() {
                return subjectBalance;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setBankNum(String bankNum) {
                this.bankNum = bankNum;
            }

            public void setCgId(String cgId) {
                this.cgId = cgId;
            }

            public void setCgType(Integer cgType) {
                this.cgType = cgType;
            }

            public void setCreditPrice(String creditPrice) {
                this.creditPrice = creditPrice;
            }

            public void setDebitPrice(Integer debitPrice) {
                this.debitPrice = debitPrice;
            }

            public void setDetailList(List<DetailListDTO> detailList) {
                this.detailList = detailList;
            }

            public void setSubjectBalance(String subjectBalance) {
                this.subjectBalance = subjectBalance;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Debit and credit amounts are both Integer here, so they hold whole numbers only. A
             * value such as 12.5 cannot be stored, unlike the String creditPrice of ComeAndGoDTO.
             */
            public static class DetailListDTO {

                public String id;
                public String cgId;
                public Integer cgType;
                public String summary;
                public String subjectName;
                /**
                 * debitORCredit is a plain Integer; no code in these classes reads or interprets
                 * its values.
                 */
                public Integer debitORCredit;
                public Integer debitPrice;
                public Integer creditPrice;

                public String getCgId() {
                    return cgId;
                }

                public Integer getCgType() {
                    return cgType;
                }

                public Integer getCreditPrice() {
                    return creditPrice;
                }

                public Integer getDebitORCredit() {
                    return debitORCredit;
                }

                public Integer getDebitPrice() {
                    return debitPrice;
                }

                public String getId() {
                    return id;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public String getSummary() {
                    return summary;
                }

                public void setCgId(String cgId) {
                    this.cgId = cgId;
                }

                public void setCgType(Integer cgType) {
                    this.cgType = cgType;
                }

                public void setCreditPrice(Integer creditPrice) {
                    this.creditPrice = creditPrice;
                }

                public void setDebitORCredit(Integer debitORCredit) {
                    this.debitORCredit = debitORCredit;
                }

                public void setDebitPrice(Integer debitPrice) {
                    this.debitPrice = debitPrice;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }
            }
        }

        /**
         * Amount fields mix Double (billMoney, amountInFiguers), Integer (fuelSurcharge,
         * caacDevelopmentFund, amountInFiguersModify) and String (totalTax). Comparing or summing
         * them therefore needs a separate conversion for each type.
         */
        public static class BillListDTO {

            public String id;
            public Double billMoney;
            public String billImg;
            public String billPurposeDesc;
            public Integer fuelSurcharge;
            public Integer caacDevelopmentFund;
            public Integer amountInFiguersModify;
            public String totalTax;

            /**
             * Declared apart from the other fields, but this changes nothing: Java field order
             * does not affect access or defaults.
             */
            public Double amountInFiguers;

            public Double getAmountInFiguers() {
                return amountInFiguers;
            }

            public Integer getAmountInFiguersModify() {
                return amountInFiguersModify;
            }

            public String getBillImg() {
                return billImg;
            }

            public Double getBillMoney() {
                return billMoney;
            }

            public String getBillPurposeDesc() {
                return billPurposeDesc;
            }

            public Integer getCaacDevelopmentFund() {
                return caacDevelopmentFund;
            }

            public Integer getFuelSurcharge() {
                return fuelSurcharge;
            }

            public String getId() {
                return id;
            }

            public String getTotalTax() {
                return totalTax;
            }

            public void setAmountInFiguers(Double amountInFiguers) {
                this.amountInFiguers = amountInFiguers;
            }

            public void setAmountInFiguersModify(Integer amountInFiguersModify) {
                this.amountInFiguersModify = amountInFiguersModify;
            }

            public void setBillImg(String billImg) {
                this.billImg = billImg;
            }

            public void setBillMoney(Double billMoney) {
                this.billMoney = billMoney;
            }

            public void setBillPurposeDesc(String billPurposeDesc) {
                this.billPurposeDesc = billPurposeDesc;
            }

            public void setCaacDevelopmentFund(Integer caacDevelopmentFund) {
                this.caacDevelopmentFund = caacDevelopmentFund;
            }

            public void setFuelSurcharge(Integer fuelSurcharge) {
                this.fuelSurcharge = fuelSurcharge;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTotalTax(String totalTax) {
                this.totalTax = totalTax;
            }

            /**
             * Exposes the isMdify field declared below. In Java a field can be used before its
             * declaration within the class body, and the field is an Integer that is null until
             * set.
             */
            public Integer getIsMdify() {
                return isMdify;
            }

            public void setIsMdify(Integer isMdify) {
                this.isMdify = isMdify;
            }

            public Integer isMdify;
        }
    }
}
