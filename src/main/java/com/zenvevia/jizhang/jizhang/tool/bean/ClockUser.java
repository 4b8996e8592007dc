/*
 * Holds a response whose data part carries paging settings: the current page, a count ID, a max
 * limit, hit-count and count-SQL flags and an order list. The outer class adds code, message,
 * state and an empty extra object, and every field is public with a matching getter and setter.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class ClockUser {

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
     * Every numeric and flag field is boxed, so each is null when absent, and unboxing one in that
     * state, for example int page = getCurrent(), throws NullPointerException.
     */
    public static class DataDTO {

        public String countId;
        public Integer current;
        public Boolean hitCount;
        public Integer maxLimit;
        public Boolean optimizeCountSql;
        /**
         * Declared with a wildcard, so elements come back as Object and nothing but null can be
         * added through this reference.
         */
        public List<?> orders;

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

        /**
         * Declares no fields of its own.
         */
        public static class RecordsDTO {
        }
    }
}
