/*
 * Holds a tree of plain values with the same outer shape as AttendanceManagementBean: code, state,
 * msg, an empty ExtraDTO and a DataDTO. The DataDTO's records list holds RecordsDTO entries, and
 * each entry has a list of TimesDTO entries. Each accessor only reads or assigns a public field
 * and returns the stored reference itself. Integer, Boolean and Double fields stay null until set,
 * so unboxing one into a primitive, as in int c = bean.getCode(), throws NullPointerException when
 * no value was assigned.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class AttendancePlaceBean {

    /**
     * Because this is an Integer, null is distinct from 0. Compare it with equals or after a null
     * check, since == on two Integer objects tests identity outside the small cached range of -128
     * to 127.
     */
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

    /**
     * Has the same counters as AttendanceManagementBean.DataBean, but boxed. The Boolean fields
     * use getX accessors such as getHitCount rather than isX, and nothing keeps pages, size, total
     * and records consistent.
     */
    public static class DataDTO {

        public String countId;
        public Integer current;
        public Boolean hitCount;
        public Integer maxLimit;
        public Boolean optimizeCountSql;
        public Integer pages;
        public Boolean searchCount;
        public Integer size;
        public Integer total;
        /**
         * Element type is unspecified, so entries read back as Object.
         */
        public List<?> orders;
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

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        /**
         * Unlike PlaceListBean, the coordinates here are Double and id and range are Integer, all
         * null until set. isCheck alone is a primitive boolean, false by default, exposed through
         * isCheck()/setCheck.
         */
        public static class RecordsDTO {

            /**
             * Held as an unparsed String, with no format check.
             */
            public String clockWeek;
            public Double dimension;
            public String enterpriseId;
            public Integer id;
            public Double longitude;
            public String placeName;
            public Integer range;
            /**
             * Null until set, and not copied on get or set.
             */
            public List<TimesDTO> times;
            public boolean isCheck;

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getClockWeek() {
                return clockWeek;
            }

            public Double getDimension() {
                return dimension;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public Integer getId() {
                return id;
            }

            public Double getLongitude() {
                return longitude;
            }

            public String getPlaceName() {
                return placeName;
            }

            public Integer getRange() {
                return range;
            }

            public List<TimesDTO> getTimes() {
                return times;
            }

            public void setClockWeek(String clockWeek) {
                this.clockWeek = clockWeek;
            }

            public void setDimension(Double dimension) {
                this.dimension = dimension;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setLongitude(Double longitude) {
                this.longitude = longitude;
            }

            public void setPlaceName(String placeName) {
                this.placeName = placeName;
            }

            public void setRange(Integer range) {
                this.range = range;
            }

            public void setTimes(List<TimesDTO> times) {
                this.times = times;
            }

            /**
             * id is a String here, while RecordsDTO.id is an Integer, and enterprisePlaceId is an
             * Integer. Nothing here ties enterprisePlaceId to the id of the record that holds this
             * list.
             */
            public static class TimesDTO {

                /**
                 * Typed Object, so callers must check the runtime type before casting.
                 */
                public Object createTime;
                public Integer enterprisePlaceId;
                public String id;
                public String knockOffTime;
                public Object updateTime;
                public String workTime;

                public Object getCreateTime() {
                    return createTime;
                }

                public Integer getEnterprisePlaceId() {
                    return enterprisePlaceId;
                }

                public String getId() {
                    return id;
                }

                public String getKnockOffTime() {
                    return knockOffTime;
                }

                public Object getUpdateTime() {
                    return updateTime;
                }

                /**
                 * Returns the raw text, so any time arithmetic needs parsing by the caller.
                 */
                public String getWorkTime() {
                    return workTime;
                }

                public void setCreateTime(Object createTime) {
                    this.createTime = createTime;
                }

                public void setEnterprisePlaceId(Integer enterprisePlaceId) {
                    this.enterprisePlaceId = enterprisePlaceId;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setKnockOffTime(String knockOffTime) {
                    this.knockOffTime = knockOffTime;
                }

                public void setUpdateTime(Object updateTime) {
                    this.updateTime = updateTime;
                }

                public void setWorkTime(String workTime) {
                    this.workTime = workTime;
                }
            }
        }
    }

    /**
     * Declares no members, so an instance holds no data.
     */
    public static class ExtraDTO {
    }
}
