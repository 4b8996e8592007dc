/*
 * Holds a tax figures response: code, msg, state and an empty extra object surround data. Its
 * single tax record carries totals and amounts as doubles, two rates as strings, and a list of
 * named extra amounts. Only getters are provided, so values are filled by assigning the public
 * fields.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class TaxNumBean {

    public int code;
    public String msg;
    public DataBean data;
    public ExtraBean extra;
    public int state;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        public TaxBean tax;

        public TaxBean getTax() {
            return tax;
        }

        public static class TaxBean {

            /**
             * The double amounts default to 0.0 when never assigned, so a missing amount reads as
             * zero rather than null; the two rate fields are strings and read as null.
             */
            public double nashuiTotal;//纳税总额
            public double incomeTax;//所得税
            public String suodeTax;//所得税率
            public String vatTax;//增值税率
            public double other;
            public double shouru;
            public double zhichu;
            public double xx;
            public double jx;
            /**
             * Null until assigned; each entry pairs a name with an amount kept as a string, not a
             * number.
             */
            public List<OtherDetailBean> otherDetail;

            public double getNashuiTotal() {
                return nashuiTotal;
            }

            public double getIncomeTax() {
                return incomeTax;
            }

            public String getSuodeTax() {
                return suodeTax;
            }

            public String getVatTax() {
                return vatTax;
            }

            public double getOther() {
                return other;
            }

            public double getShouru() {
                return shouru;
            }

            public double getZhichu() {
                return zhichu;
            }

            public double getXx() {
                return xx;
            }

            public double getJx() {
                return jx;
            }

            public List<OtherDetailBean> getOtherDetail() {
                return otherDetail;
            }

            public static class OtherDetailBean {

                public String name;
                public String amount;

                public String getName() {
                    return name;
                }

                public String getAmount() {
                    return amount;
                }
            }
        }
    }

    public static class ExtraBean {
    }
}
