/*
 * Holds a status-query response as plain data. The top level has a numeric code, a message, a
 * state, an extra object with no members and a list of per-department entries. Each entry carries
 * a department id and its own list of status records. Every field is public, and each getter or
 * setter only reads or assigns it. Nothing is validated, copied or defaulted, so any value that is
 * never set stays null.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

import java.util.List;

public class QueryShenBaoStatus {
    /**
     * Boxed Integer, like state and reportType, so an unset value is null rather than 0. Unboxing
     * it without a null check throws.
     */
    public Integer code;
    public String msg;
    public Integer state;
    /**
     * ExtraDTO declares no members, so an instance holds nothing beyond being non-null.
     */
    public ExtraDTO extra;
    /**
     * May be null or empty. The getter hands back this same list reference, so changes a caller
     * makes to it are seen here.
     */
    public List<DataDTO> data;

    public Integer getCode() {
        return code;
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

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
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

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Intentionally memberless; any content received for this part is not kept.
     */
    public static class ExtraDTO {
    }

    /**
     * One entry, grouping a list of status records under a department id string.
     */
    public static class DataDTO {
        public String departmentId;
        /**
         * No ordering or uniqueness is imposed on the records, and the list may be null.
         */
        public List<StatusListDTO> statusList;

        public String getDepartmentId() {
            return departmentId;
        }

        public List<StatusListDTO> getStatusList() {
            return statusList;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setStatusList(List<StatusListDTO> statusList) {
            this.statusList = statusList;
        }

        /**
         * One status record. Every value other than reportType, createTime and updateTime is a
         * String. Any arithmetic or date comparison therefore has to parse the value at the call
         * site, because nothing here converts or checks format.
         */
        public static class StatusListDTO {
            /**
             * Typed Object, as is updateTime, so any value type is accepted. Callers must check
             * the runtime type before casting.
             */
            public Object createTime;
            /**
             * Kept separately from the enclosing DataDTO's departmentId, and nothing here checks
             * that the two agree.
             */
            public String departmentId;
            public String enterpriseId;
            public String fkms;
            public String fkzt;
            public String id;
            public String nsrc;
            public Integer reportType;
            public String sblx;
            public String sbzl;
            public String sbzt;
            public String skssq;
            public String srze;
            /**
             * Plain string; no month format is enforced.
             */
            public String taxMonth;
            public Object updateTime;
            public String ybtse;

            public Object getCreateTime() {
                return createTime;
            }

            public String getDepartmentId() {
                return departmentId;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getFkms() {
                return fkms;
            }

            public String getFkzt() {
                return fkzt;
            }

            public String getId() {
                return id;
            }

            public String getNsrc() {
                return nsrc;
            }

            public Integer getReportType() {
                return reportType;
            }

            public String getSblx() {
                return sblx;
            }

            public String getSbzl() {
                return sbzl;
            }

            public String getSbzt() {
                return sbzt;
            }

            public String getSkssq() {
                return skssq;
            }

            public String getSrze() {
                return srze;
            }

            public String getTaxMonth() {
                return taxMonth;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public String getYbtse() {
                return ybtse;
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

            public void setFkms(String fkms) {
                this.fkms = fkms;
            }

            public void setFkzt(String fkzt) {
                this.fkzt = fkzt;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNsrc(String nsrc) {
                this.nsrc = nsrc;
            }

            public void setReportType(Integer reportType) {
                this.reportType = reportType;
            }

            public void setSblx(String sblx) {
                this.sblx = sblx;
            }

            public void setSbzl(String sbzl) {
                this.sbzl = sbzl;
            }

            public void setSbzt(String sbzt) {
                this.sbzt = sbzt;
            }

            public void setSkssq(String skssq) {
                this.skssq = skssq;
            }

            public void setSrze(String srze) {
                this.srze = srze;
            }

            public void setTaxMonth(String taxMonth) {
                this.taxMonth = taxMonth;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setYbtse(String ybtse) {
                this.ybtse = ybtse;
            }
        }
    }
}
