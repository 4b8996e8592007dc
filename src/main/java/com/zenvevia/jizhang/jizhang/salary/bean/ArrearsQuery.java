/*
 * Holds a nested query response. At the top are the status fields code, msg and state, followed by
 * a list of DataDTO entries. Each entry carries a departmentId, a status and a list of
 * SalaryTaxArrearsDTO records, and each record holds a list of DetailListDTO rows made only of
 * strings. Every type only stores and returns values; nothing is computed or checked. Numbers are
 * Integer and any list may be null, so callers check before unboxing or iterating.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

import java.util.List;

public class ArrearsQuery {

    public Integer code;
    public ExtraDTO extra;
    public String msg;
    public Integer state;
    public List<DataDTO> data;

    public Integer getCode() {
        return code;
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

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object; it is null when no data was set.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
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

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Declares no fields, so an instance carries no data.
     */
    public static class ExtraDTO {
    }

    public static class DataDTO {

        public String departmentId;
        public Integer status;
        public List<SalaryTaxArrearsDTO> salaryTaxArrears;

        public String getDepartmentId() {
            return departmentId;
        }

        /**
         * An Integer, so assigning a null status to an int throws NullPointerException.
         */
        public Integer getStatus() {
            return status;
        }

        public List<SalaryTaxArrearsDTO> getSalaryTaxArrears() {
            return salaryTaxArrears;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setSalaryTaxArrears(List<SalaryTaxArrearsDTO> salaryTaxArrears) {
            this.salaryTaxArrears = salaryTaxArrears;
        }

        public static class SalaryTaxArrearsDTO {

            /**
             * This sbyy is separate from the sbyy on each DetailListDTO, and nothing keeps the two
             * in step.
             */
            public String sbyy;
            public String shenbaoId;
            public Integer status;
            /**
             * The accessors follow the field's spelling, so the bean property is submmitId exactly
             * as written.
             */
            public String submmitId;
            public List<DetailListDTO> detailList;

            public List<DetailListDTO> getDetailList() {
                return detailList;
            }

            public String getSbyy() {
                return sbyy;
            }

            public String getShenbaoId() {
                return shenbaoId;
            }

            public Integer getStatus() {
                return status;
            }

            public String getSubmmitId() {
                return submmitId;
            }

            public void setDetailList(List<DetailListDTO> detailList) {
                this.detailList = detailList;
            }

            public void setSbyy(String sbyy) {
                this.sbyy = sbyy;
            }

            public void setShenbaoId(String shenbaoId) {
                this.shenbaoId = shenbaoId;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setSubmmitId(String submmitId) {
                this.submmitId = submmitId;
            }

            /**
             * All five values are Strings, so any numeric use needs parsing by the caller, which
             * throws NumberFormatException on text that is not a number.
             */
            public static class DetailListDTO {

                public String qfzt;
                public String sbyy;
                public String sbzt;
                public String ybtse;
                public String znje;

                public String getQfzt() {
                    return qfzt;
                }

                public String getSbyy() {
                    return sbyy;
                }

                public String getSbzt() {
                    return sbzt;
                }

                public String getYbtse() {
                    return ybtse;
                }

                public String getZnje() {
                    return znje;
                }

                public void setQfzt(String qfzt) {
                    this.qfzt = qfzt;
                }

                public void setSbyy(String sbyy) {
                    this.sbyy = sbyy;
                }

                public void setSbzt(String sbzt) {
                    this.sbzt = sbzt;
                }

                public void setYbtse(String ybtse) {
                    this.ybtse = ybtse;
                }

                /**
                 * Setters store the argument as given, with no trimming or validation, and null is
                 * accepted.
                 */
                public void setZnje(String znje) {
                    this.znje = znje;
                }
            }
        }
    }
}
