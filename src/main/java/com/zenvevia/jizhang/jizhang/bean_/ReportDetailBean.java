/*
 * Holds a result whose data wraps a list of entries, each tied to a voucher, with a subject code
 * and name and with debit and credit amounts. The outer class carries code, msg, state and an
 * empty extra object. An entry is reached through getData, then getList, then an index. The class
 * has getters only, so values arrive by direct writes to the public fields.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class ReportDetailBean {

    public int code;
    public DataBean data;
    public ExtraBean extra;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    /**
     * Adds one level between the result and the list, so getData().getList() throws a
     * NullPointerException when data is null and returns null when list was never assigned.
     */
    public static class DataBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The numeric fields are primitives, so an entry whose amounts or flags were never
         * assigned reads 0 or 0.0, not null; debitPrice and creditPrice are separate fields that
         * sit beside the int debitORCredit.
         */
        public static class ListBean {
            public String cgId;
            public int cgType;
            public String createTime;
            public double creditPrice;
            public int debitORCredit;
            public double debitPrice;
            public String enterpriseId;
            public String id;
            public int isDel;
            public int sort;
            public double subjectBalance;
            public String subjectCode;
            public String subjectName;
            public String summary;
            public String voucherid;

            public String getCgId() {
                return cgId;
            }

            public int getCgType() {
                return cgType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getCreditPrice() {
                return creditPrice;
            }

            public int getDebitORCredit() {
                return debitORCredit;
            }

            public double getDebitPrice() {
                return debitPrice;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getId() {
                return id;
            }

            public int getIsDel() {
                return isDel;
            }

            public int getSort() {
                return sort;
            }

            public double getSubjectBalance() {
                return subjectBalance;
            }

            public String getSubjectCode() {
                return subjectCode;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getSummary() {
                return summary;
            }

            public String getVoucherid() {
                return voucherid;
            }
        }
    }

    public static class ExtraBean {
    }
}
