/*
 * Holds one paged roster result with the same outer shape as the paged record holder: code,
 * message and state around a DataDTO of page counters and RecordsDTO rows, plus an ExtraDTO with
 * no fields. Each accessor only returns or overwrites its field, and the public fields give a
 * second path to the same values. The nested types are separate classes, so these rows cannot be
 * passed where the record page's rows are expected, even though both are named RecordsDTO.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class RosterListBean {

    /**
     * Boxed Integer that stays null until set; unboxing it while null throws NullPointerException,
     * and the same holds for state.
     */
    public Integer code;
    /**
     * Null until set; reaching records requires null checks on both data and its records list.
     */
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

    /**
     * Page counters are stored as given and never reconciled: a total of 12 with a size of 5 does
     * not make pages 3 unless a caller sets it.
     */
    public static class DataDTO {

        public String countId;
        public Integer current;
        /**
         * Boolean wrapper that may be null, so an unboxing test such as if (hitCount) throws when
         * the value was never set.
         */
        public Boolean hitCount;
        public Integer maxLimit;
        public Boolean optimizeCountSql;
        public Integer pages;
        public Boolean searchCount;
        public Integer size;
        public Integer total;
        /**
         * Wildcard element type: entries read as Object, and nothing except null can be added
         * through this reference.
         */
        public List<?> orders;
        /**
         * Null when never set, which differs from an empty list for callers that loop without
         * checking.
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

        public Integer getPages() {
            return pages;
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

        /**
         * Hands back the stored list itself rather than a copy, so edits made through it change
         * this object's state.
         */
        public List<?> getOrders() {
            return orders;
        }

        public List<RecordsDTO> getRecords() {
            return records;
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

        public void setPages(Integer pages) {
            this.pages = pages;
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

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        /**
         * Keeps the caller's list reference as is, so later changes to that list are visible
         * through getRecords.
         */
        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        /**
         * Every field of a roster row is a String, including updateTime, which the record page's
         * rows declare as Object.
         */
        public static class RecordsDTO {

            public String createTime;
            public String employeeName;
            public String employeeNo;
            public String enterpriseId;
            /**
             * Free-form text; no set of allowed values is checked or enforced here.
             */
            public String type;
            public String updateTime;
            public String userId;

            public String getCreateTime() {
                return createTime;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public String getEmployeeNo() {
                return employeeNo;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getType() {
                return type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public void setEmployeeNo(String employeeNo) {
                this.employeeNo = employeeNo;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }

    /**
     * Declares no members, so an instance carries no data.
     */
    public static class ExtraDTO {
    }
}
