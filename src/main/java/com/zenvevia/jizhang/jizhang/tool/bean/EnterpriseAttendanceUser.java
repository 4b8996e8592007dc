/*
 * Holds a paged list of attendance users from a response: the outer object has code, message,
 * state and an empty extra, and DataDTO adds the page window (current, size, total, pages), count
 * and order settings and the records list. Each RecordsDTO describes one employee with name,
 * number, positionName, userHead, enterprise and user IDs, flag, type, place IDs and string
 * timestamps, plus a boolean isCheck. All fields are public and also reached through getters and
 * setters.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class EnterpriseAttendanceUser {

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

    public static class ExtraDTO {
    }

    /**
     * Paging values are boxed Integers and Booleans, so any of them is null when the source left
     * it out; arithmetic such as getCurrent() * getSize() then throws NullPointerException on
     * unboxing.
     */
    public static class DataDTO {

        public String countId;
        public Integer current;
        public Boolean hitCount;
        public Integer maxLimit;
        public Boolean optimizeCountSql;
        /**
         * Wildcard list: elements read back as Object and only null can be added through this
         * reference.
         */
        public List<?> orders;
        public Integer pages;
        public Integer size;
        public Integer total;

        /**
         * Holds the entries of this page; it is null rather than empty when never set, so a loop
         * over it needs a null check first.
         */
        public List<RecordsDTO> records;

        public Boolean searchCount;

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


        /**
         * One employee entry; every field except isCheck is a reference type and starts as null.
         */
        public static class RecordsDTO {

            /**
             * Times are plain strings with no parsing here, so format checks and ordering fall to
             * the caller.
             */
            public String createTime;
            public String employeeName;
            public String employeeNo;
            public String enterpriseId;
            public Integer flag;
            /**
             * The only primitive field, so it starts false on every new record and is never null.
             * Its accessors isCheck and setCheck form a bean property named check, while the
             * public field is named isCheck, so property-based and field-based access use
             * different names.
             */
            public boolean isCheck;

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                // Writes straight to the public isCheck field, so a change made through either
                // path is seen by the other.
                isCheck = check;
            }

            /**
             * Declared after the isCheck accessors but an ordinary instance field like those
             * above; its setter keeps the caller's list reference.
             */
            public List<String> placeIds;
            public String positionName;
            public String type;
            public String updateTime;
            public String userHead;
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

            public Integer getFlag() {
                return flag;
            }

            public List<String> getPlaceIds() {
                return placeIds;
            }

            public String getPositionName() {
                return positionName;
            }

            public String getType() {
                return type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserHead() {
                return userHead;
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

            public void setFlag(Integer flag) {
                this.flag = flag;
            }

            public void setPlaceIds(List<String> placeIds) {
                this.placeIds = placeIds;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserHead(String userHead) {
                this.userHead = userHead;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
