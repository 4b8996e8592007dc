/*
 * Holds a paged listing under a code, state and msg envelope. DataDTO stores page counters, option
 * flags, an orders list of unknown element type and a list of RecordsDTO entries. Each RecordsDTO
 * carries identifying strings, a local isCheck flag and a list of ShiftTimeListDTO time entries.
 * Every accessor only reads or writes its own field, so the counters are stored as given and never
 * recomputed or checked against each other. Only the innermost time-entry type implements
 * Serializable.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.io.Serializable;
import java.util.List;

public class QueryShiftBean {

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
         * current, size, total and pages are independent boxed Integers. For example, setting
         * total to 45 and size to 20 leaves pages at its previous value, which is null on a new
         * bean, so whoever fills them must keep them consistent.
         */
        public Integer current;
        /**
         * hitCount, optimizeCountSql and searchCount are boxed Booleans and read null until set,
         * so null-check them before unboxing.
         */
        public Boolean hitCount;
        public Integer maxLimit;
        public Boolean optimizeCountSql;
        /**
         * Because of the wildcard element type, elements can be read as Object, but nothing except
         * null can be added through this reference.
         */
        public List<?> orders;
        public Integer pages;
        /**
         * The records of this page. setRecords keeps the caller's list reference rather than a
         * copy.
         */
        public List<RecordsDTO> records;
        public Boolean searchCount;
        public Integer size;
        public Integer total;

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
         * One listed entry. enable is kept as a String, so any on or off meaning is decided by the
         * code that reads it.
         */
        public static class RecordsDTO {
            public String createTime;
            public String enable;
            public String enterpriseId;
            public String shiftId;
            public String shiftName;
            /**
             * shiftId and shiftName also appear on each ShiftTimeListDTO, and nothing here keeps
             * those copies in step with this record.
             */
            public List<ShiftTimeListDTO> shiftTimeList;
            /**
             * updateTime is an Object while createTime is a String. ShiftTimeListDTO types both of
             * them as Object.
             */
            public Object updateTime;

            /**
             * A primitive flag that starts false on every instance. The isCheck and setCheck pair
             * gives the property name check.
             */
            public boolean isCheck;

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEnable() {
                return enable;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getShiftId() {
                return shiftId;
            }

            public String getShiftName() {
                return shiftName;
            }

            public List<ShiftTimeListDTO> getShiftTimeList() {
                return shiftTimeList;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setShiftId(String shiftId) {
                this.shiftId = shiftId;
            }

            public void setShiftName(String shiftName) {
                this.shiftName = shiftName;
            }

            public void setShiftTimeList(List<ShiftTimeListDTO> shiftTimeList) {
                this.shiftTimeList = shiftTimeList;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Java serialization covers this class but not the enclosing RecordsDTO or DataDTO.
             * Writing a RecordsDTO with ObjectOutputStream throws NotSerializableException, and
             * writing a single time entry fails the same way if createTime or updateTime holds a
             * non-serializable object.
             */
            public static class ShiftTimeListDTO implements Serializable{
                public Object createTime;
                /**
                 * workTime and knockOffTime are kept as strings. Any comparison between them is
                 * textual unless the caller parses them first.
                 */
                public String knockOffTime;
                public String shiftId;
                public String shiftName;
                public String shiftTimeId;
                public Object updateTime;
                public String workTime;

                public Object getCreateTime() {
                    return createTime;
                }

                public String getKnockOffTime() {
                    return knockOffTime;
                }

                public String getShiftId() {
                    return shiftId;
                }

                public String getShiftName() {
                    return shiftName;
                }

                public String getShiftTimeId() {
                    return shiftTimeId;
                }

                public Object getUpdateTime() {
                    return updateTime;
                }

                public String getWorkTime() {
                    return workTime;
                }

                public void setCreateTime(Object createTime) {
                    this.createTime = createTime;
                }

                public void setKnockOffTime(String knockOffTime) {
                    this.knockOffTime = knockOffTime;
                }

                public void setShiftId(String shiftId) {
                    this.shiftId = shiftId;
                }

                public void setShiftName(String shiftName) {
                    this.shiftName = shiftName;
                }

                public void setShiftTimeId(String shiftTimeId) {
                    this.shiftTimeId = shiftTimeId;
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
     * Has no members, so an ExtraDTO instance holds no data.
     */
    public static class ExtraDTO {
    }

}
