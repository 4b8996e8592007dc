/*
 * Holds a result envelope of code, msg, state and an empty extra whose data is a List of DataDTO
 * rows rather than a single object. Each row mixes Integer counters and status codes, String
 * identifiers and Object timestamps, and owns its own list of BaoshuiListDTO entries, so the
 * structure nests two levels of lists. Every member is a public field with accessors that pass
 * values straight through. Nothing is defaulted, so data, each row's baoshuiList and every wrapper
 * field start null, and readers must check them before iterating or unboxing.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

import java.util.List;

public class QueryMonthSalaryList {

    public Integer code;
    /**
     * getData returns the stored list itself and setData keeps the caller's list without copying,
     * so both share one list; a null list and an empty one are distinct, and only the empty one is
     * safe to loop over.
     */
    public List<DataDTO> data;
    public ExtraDTO extra;
    public String msg;
    public Integer state;

    /**
     * Returns the wrapper; writing int c = getCode() throws NullPointerException when code was
     * never set.
     */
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

    public static class DataDTO {

        /**
         * Like data, this nested list is handed out and taken in by reference, so edits made
         * through a returned list show up in the row.
         */
        public List<BaoshuiListDTO> baoshuiList;
        public String batch;
        /**
         * createTime and updateTime are Object, so their runtime type depends only on what was
         * assigned; check it before casting.
         */
        public Object createTime;
        public String departmentId;
        public String enterpriseId;
        public String failReason;
        public Integer huanfa;
        /**
         * month, year, personCount, workFlowId, huanfa and the three status fields are Integer
         * wrappers, each null until set; arithmetic such as personCount + 1 on an unset row
         * unboxes null and throws NullPointerException.
         */
        public Integer month;
        public Integer personCount;
        public Integer salaryStatus;
        public Integer shenpiStatus;
        public Integer taxStatus;
        public Object updateTime;
        public Integer workFlowId;
        public Integer year;

        public List<BaoshuiListDTO> getBaoshuiList() {
            return baoshuiList;
        }

        public String getBatch() {
            return batch;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getFailReason() {
            return failReason;
        }

        public Integer getHuanfa() {
            return huanfa;
        }

        public Integer getMonth() {
            return month;
        }

        public Integer getPersonCount() {
            return personCount;
        }

        public Integer getSalaryStatus() {
            return salaryStatus;
        }

        public Integer getShenpiStatus() {
            return shenpiStatus;
        }

        public Integer getTaxStatus() {
            return taxStatus;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public Integer getWorkFlowId() {
            return workFlowId;
        }

        public Integer getYear() {
            return year;
        }

        public void setBaoshuiList(List<BaoshuiListDTO> baoshuiList) {
            this.baoshuiList = baoshuiList;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public void setHuanfa(Integer huanfa) {
            this.huanfa = huanfa;
        }

        public void setMonth(Integer month) {
            this.month = month;
        }

        public void setPersonCount(Integer personCount) {
            this.personCount = personCount;
        }

        public void setSalaryStatus(Integer salaryStatus) {
            this.salaryStatus = salaryStatus;
        }

        public void setShenpiStatus(Integer shenpiStatus) {
            this.shenpiStatus = shenpiStatus;
        }

        public void setTaxStatus(Integer taxStatus) {
            this.taxStatus = taxStatus;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setWorkFlowId(Integer workFlowId) {
            this.workFlowId = workFlowId;
        }

        public void setYear(Integer year) {
            this.year = year;
        }

        public static class BaoshuiListDTO {

            /**
             * correctStatus, isNeedZuoFei, payStatus, status and zuofeiStatus are Integer codes
             * stored as given; nothing here limits their range or relates them to one another.
             */
            public Integer correctStatus;
            public String enterpriseId;
            public Integer isNeedZuoFei;
            public Integer month;
            public Integer payStatus;
            /**
             * quarter and year are Strings in this entry while month is an Integer, and the parent
             * row stores year as an Integer, so row.getYear().equals(entry.getYear()) is false
             * even for Integer 5 against "5", because Integer.equals rejects any non-Integer
             * argument; convert one side first.
             */
            public String quarter;
            public String remark;
            public Integer status;
            public String year;
            public Integer zuofeiStatus;

            public Integer getCorrectStatus() {
                return correctStatus;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public Integer getIsNeedZuoFei() {
                return isNeedZuoFei;
            }

            public Integer getMonth() {
                return month;
            }

            public Integer getPayStatus() {
                return payStatus;
            }

            public String getQuarter() {
                return quarter;
            }

            public String getRemark() {
                return remark;
            }

            public Integer getStatus() {
                return status;
            }

            public String getYear() {
                return year;
            }

            public Integer getZuofeiStatus() {
                return zuofeiStatus;
            }

            public void setCorrectStatus(Integer correctStatus) {
                this.correctStatus = correctStatus;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setIsNeedZuoFei(Integer isNeedZuoFei) {
                this.isNeedZuoFei = isNeedZuoFei;
            }

            public void setMonth(Integer month) {
                this.month = month;
            }

            public void setPayStatus(Integer payStatus) {
                this.payStatus = payStatus;
            }

            public void setQuarter(String quarter) {
                this.quarter = quarter;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public void setZuofeiStatus(Integer zuofeiStatus) {
                this.zuofeiStatus = zuofeiStatus;
            }
        }
    }

    /**
     * ExtraDTO has no fields, so an instance and null differ only by presence.
     */
    public static class ExtraDTO {
    }
}
