/*
 * Mutable holders for a nested record whose single data object carries a message, a list of
 * message strings, four untyped lists and a list of employee rows. Each employee row has an
 * optional failReason that holds one msg. Fields are public and read through getters. msgList,
 * failReason and the inner msg have getters but no setters, so only direct field writes fill them.
 * Nothing is computed or checked here.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

import java.util.List;

public class QuerySalaryTaxShenbaoRecord {
    public Integer code;
    public DataDTO data;
    public String msg;
    public Integer state;
    public ExtraDTO extra;

    public Integer getCode() {
        return code;
    }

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

    public static class DataDTO {
        public String msg;
        /**
         * List<?> leaves the element type open, so elements come back as Object and callers must
         * check and cast each one. Adding anything other than null through this reference does not
         * compile.
         */
        public List<?> daoruFail;
        public List<?> daoruList;
        public List<EmployeeListDTO> employeeList;
        /**
         * A List of Strings with a getter but no setter, so it is filled only through the public
         * field.
         */
        public List<String> msgList;
        public List<?> submmitFail;
        public List<?> submmitList;

        public List<?> getDaoruFail() {
            return daoruFail;
        }

        public List<?> getDaoruList() {
            return daoruList;
        }

        public List<EmployeeListDTO> getEmployeeList() {
            return employeeList;
        }

        public String getMsg() {
            return msg;
        }

        public List<String> getMsgList() {
            return msgList;
        }

        public List<?> getSubmmitFail() {
            return submmitFail;
        }

        public List<?> getSubmmitList() {
            return submmitList;
        }

        public void setDaoruFail(List<?> daoruFail) {
            this.daoruFail = daoruFail;
        }

        public void setDaoruList(List<?> daoruList) {
            this.daoruList = daoruList;
        }

        public void setEmployeeList(List<EmployeeListDTO> employeeList) {
            this.employeeList = employeeList;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setSubmmitFail(List<?> submmitFail) {
            this.submmitFail = submmitFail;
        }

        public void setSubmmitList(List<?> submmitList) {
            this.submmitList = submmitList;
        }

        /**
         * One employee row: four Strings plus an optional failReason. failReason has no setter in
         * this class, so only a direct field write fills it, and it may be null.
         */
        public static class EmployeeListDTO {
            public String cwxx;
            public FailReasonDTO failReason;
            public String xm;
            public String zzhm;
            public String zzlx;

            public String getCwxx() {
                return cwxx;
            }

            public FailReasonDTO getFailReason() {
                return failReason;
            }

            public String getXm() {
                return xm;
            }

            public String getZzhm() {
                return zzhm;
            }

            public String getZzlx() {
                return zzlx;
            }

            public void setCwxx(String cwxx) {
                this.cwxx = cwxx;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            public void setZzhm(String zzhm) {
                this.zzhm = zzhm;
            }

            public void setZzlx(String zzlx) {
                this.zzlx = zzlx;
            }

            /**
             * A separate type from the FailReasonDTO in the tax calculation record, so the two
             * cannot be used in each other's place. It holds only msg, with a getter and no
             * setter.
             */
            public static class FailReasonDTO {
                public String msg;

                public String getMsg() {
                    return msg;
                }
            }
        }
    }

    public static class ExtraDTO {
    }
}
