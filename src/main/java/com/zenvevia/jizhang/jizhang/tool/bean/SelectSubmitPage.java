/*
 * Holds one page of records inside the code, msg and state envelope. The outer class keeps a
 * DataDTO, DataDTO keeps the paging counters plus a list of RecordsDTO, and each RecordsDTO holds
 * one row of counts and identifiers. Nothing is computed or cross-checked, so the counters and the
 * list can disagree, and callers must not assume records.size() matches size or total. Every
 * wrapper field starts as null, and every accessor touches exactly one field.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class SelectSubmitPage {


    /**
     * Integer rather than int, so a missing value stays null and must be checked before unboxing.
     */
    public Integer code;
    public DataDTO data;
    public ExtraDTO extra;
    public String msg;
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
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

    public void setData(DataDTO data) {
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
        public String countId;
        /**
         * current, size, pages and total are stored independently, with no relation enforced. A
         * caller that derives a page count itself needs ceiling division: 45 rows at 20 per page
         * is (45 + 20 - 1) / 20 = 3, while plain 45 / 20 gives 2.
         */
        public Integer current;
        /**
         * hitCount, optimizeCountSql and searchCount may each be null, so test them with
         * Boolean.TRUE.equals rather than unboxing.
         */
        public Boolean hitCount;
        public Integer maxLimit;
        public Boolean optimizeCountSql;
        /**
         * The wildcard element type means elements can be read only as Object, and nothing but
         * null can be added through this reference.
         */
        public List<?> orders;
        public Integer pages;
        public Boolean searchCount;
        public Integer size;
        public Integer total;
        /**
         * May be null as well as empty, so iterate only after a null check.
         */
        public List<RecordsDTO> records;

        public String getCountId() {
            return countId;
        }

        public Integer getCurrent() {
            return current;
        }

        public Boolean getHitCount() {
            return hitCount;
        }

        public Integer getMaxLimit() {
            return maxLimit;
        }

        public Boolean getOptimizeCountSql() {
            return optimizeCountSql;
        }

        public List<?> getOrders() {
            return orders;
        }

        public Integer getPages() {
            return pages;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes the caller makes to it
         * show up in this object.
         */
        public List<RecordsDTO> getRecords() {
            return records;
        }

        public Boolean getSearchCount() {
            return searchCount;
        }

        public Integer getSize() {
            return size;
        }

        public Integer getTotal() {
            return total;
        }

        public void setCountId(String countId) {
            this.countId = countId;
        }

        public void setCurrent(Integer current) {
            this.current = current;
        }

        public void setHitCount(Boolean hitCount) {
            this.hitCount = hitCount;
        }

        public void setMaxLimit(Integer maxLimit) {
            this.maxLimit = maxLimit;
        }

        public void setOptimizeCountSql(Boolean optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public void setSearchCount(Boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class RecordsDTO {
            /**
             * createTime and updateTime are typed Object, so callers must check the runtime type
             * before casting. A wrong cast throws ClassCastException.
             */
            public Object createTime;
            public String employeeNo;
            /**
             * Stored as an Integer whose allowed values are not checked here. Null means it was
             * never set.
             */
            public Integer enable;
            public String enterpriseId;
            public Integer fieldCount;
            public String id;
            /**
             * lackCount, lateCount, leaveEarlyCount, fieldCount and personnelCount are Integer
             * wrappers. Summing them across records needs a null check on each value, or unboxing
             * throws NullPointerException.
             */
            public Integer lackCount;
            public Integer lateCount;
            public Integer leaveEarlyCount;
            /**
             * Unlike the counts beside it, minerCount is a String. It has a getter but no setter,
             * so it can be written only through the public field.
             */
            public String minerCount;
            /**
             * Keep the name as spelled: the accessors getMouth and setMouth refer to it, so
             * renaming the field alone would not rename them.
             */
            public String mouth;
            public Integer personnelCount;
            public String remarks;
            public Object updateTime;
            public String userId;
            public String workFlowId;
            public String workFlowType;

            public Object getCreateTime() {
                return createTime;
            }

            public String getEmployeeNo() {
                return employeeNo;
            }

            public Integer getEnable() {
                return enable;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public Integer getFieldCount() {
                return fieldCount;
            }

            public String getId() {
                return id;
            }

            public Integer getLackCount() {
                return lackCount;
            }

            public Integer getLateCount() {
                return lateCount;
            }

            public Integer getLeaveEarlyCount() {
                return leaveEarlyCount;
            }

            /**
             * Returns minerCount even though the accessor is named getMiner, so code looking for
             * getMinerCount will not find it.
             */
            public String getMiner() {
                return minerCount;
            }

            public String getMouth() {
                return mouth;
            }

            public Integer getPersonnelCount() {
                return personnelCount;
            }

            public String getRemarks() {
                return remarks;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public String getWorkFlowId() {
                return workFlowId;
            }

            public String getWorkFlowType() {
                return workFlowType;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setEmployeeNo(String employeeNo) {
                this.employeeNo = employeeNo;
            }

            public void setEnable(Integer enable) {
                this.enable = enable;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setFieldCount(Integer fieldCount) {
                this.fieldCount = fieldCount;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLackCount(Integer lackCount) {
                this.lackCount = lackCount;
            }

            public void setLateCount(Integer lateCount) {
                this.lateCount = lateCount;
            }

            public void setLeaveEarlyCount(Integer leaveEarlyCount) {
                this.leaveEarlyCount = leaveEarlyCount;
            }

            public void setMouth(String mouth) {
                this.mouth = mouth;
            }

            public void setPersonnelCount(Integer personnelCount) {
                this.personnelCount = personnelCount;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setWorkFlowId(String workFlowId) {
                this.workFlowId = workFlowId;
            }

            public void setWorkFlowType(String workFlowType) {
                this.workFlowType = workFlowType;
            }
        }
    }

    /**
     * Empty, like the ExtraDTO classes in the sibling beans.
     */
    public static class ExtraDTO {
    }
}
