/*
 * Models a result envelope: an integer code and state, a message string, an empty ExtraBean, and
 * an IdData_ whose list holds IdItem_ rows. Each IdItem_ carries ids, a subject code and title, a
 * double balance, a cgType int, a ComeAndGoBean of six term amounts plus a total, and an isShow
 * flag. Every field is public and also reachable through its getter and setter, so both paths read
 * and write the same value. No method computes or checks anything.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class InputDetail_ {

    public int code;
    /**
     * Null until set, so callers must check it before calling getList; nothing in this class
     * creates a default.
     */
    public IdData_ data;
    public ExtraBean extra;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public IdData_ getData() {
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(IdData_ data) {
        this.data = data;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class IdData_ {
        /**
         * The getter hands back this same list reference, so adding to or removing from the
         * returned list changes the bean's contents.
         */
        public List<IdItem_> list;

        public List<IdItem_> getList() {
            return list;
        }

        public void setList(List<IdItem_> list) {
            this.list = list;
        }

        /**
         * One row of the list. It is nested static, so it can be created without an enclosing
         * IdData_ instance.
         */
        public static class IdItem_ {

            public int cgType;
            public ComeAndGoBean comeAndGo;
            public String createTime;
            public String enterpriseId;
            public String id;
            /**
             * Stored as a double, so amounts carry binary floating point rounding; for example,
             * 0.1 plus 0.2 gives 0.30000000000000004 if a caller adds them.
             */
            public double subjectBalance;
            public String subjectCode;
            public String title;
            /**
             * Starts false on every new row and changes only through setShow or a direct write; it
             * is not tied to any other field.
             */
            public boolean isShow=false;
            public ReportDetailBean reportDetailBean;

            public int getCgType() {
                return cgType;
            }

            public ComeAndGoBean getComeAndGo() {
                return comeAndGo;
            }

            /**
             * Returns the String field under an Object return type, so a caller that needs text
             * must cast it or call toString.
             */
            public Object getCreateTime() {
                return createTime;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getId() {
                return id;
            }

            public ReportDetailBean getReportDetailBean() {
                return reportDetailBean;
            }

            public double getSubjectBalance() {
                return subjectBalance;
            }

            public String getSubjectCode() {
                return subjectCode;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Getter and setter follow the isX/setX pair for a boolean, so the setter is setShow
             * rather than setIsShow.
             */
            public boolean isShow() {
                return isShow;
            }

            public void setCgType(int cgType) {
                this.cgType = cgType;
            }

            public void setComeAndGo(ComeAndGoBean comeAndGo) {
                this.comeAndGo = comeAndGo;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setReportDetailBean(ReportDetailBean reportDetailBean) {
                this.reportDetailBean = reportDetailBean;
            }

            public void setShow(boolean show) {
                isShow = show;
            }

            public void setSubjectCode(String subjectCode) {
                this.subjectCode = subjectCode;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Holds six term amounts and a total as independent doubles; no code here sums the
             * terms or checks that total matches them.
             */
            public static class ComeAndGoBean {

                public double termFive;
                public double termFour;
                public double termOne;
                public double termSix;
                public double termThree;
                public double termTwo;
                public double total;

                public double getTermFive() {
                    return termFive;
                }

                public double getTermFour() {
                    return termFour;
                }

                public double getTermOne() {
                    return termOne;
                }

                public double getTermSix() {
                    return termSix;
                }

                public double getTermThree() {
                    return termThree;
                }

                public double getTermTwo() {
                    return termTwo;
                }

                public double getTotal() {
                    return total;
                }

                public void setTermFive(double termFive) {
                    this.termFive = termFive;
                }

                public void setTermFour(double termFour) {
                    this.termFour = termFour;
                }

                public void setTermOne(double termOne) {
                    this.termOne = termOne;
                }

                public void setTermSix(double termSix) {
                    this.termSix = termSix;
                }

                public void setTermThree(double termThree) {
                    this.termThree = termThree;
                }

                public void setTermTwo(double termTwo) {
                    this.termTwo = termTwo;
                }

                public void setTotal(double total) {
                    this.total = total;
                }
            }
        }
    }

    /**
     * Has no fields, so it carries nothing beyond being present or null.
     */
    public static class ExtraBean {
    }
}
