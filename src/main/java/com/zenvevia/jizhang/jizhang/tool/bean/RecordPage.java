/*
 * Holds one paged result: an envelope of a numeric code, a message and a state, wrapping a DataDTO
 * of page counters and a list of RecordsDTO rows, plus an ExtraDTO with no fields. Every type here
 * only stores values: each getter returns its field and each setter overwrites it, with nothing
 * validated or derived. The fields are also public, so direct field access and accessor calls read
 * and write the same storage.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class RecordPage {

    /**
     * Boxed Integer, so an absent value stays null; unboxing it into an int while it is null
     * throws NullPointerException, and the same holds for state.
     */
    public Integer code;
    /**
     * Null until set, because nothing here creates nested objects by default; callers walking from
     * data to records must check each level for null.
     */
    public DataDTO data;
    /**
     * ExtraDTO declares no members, so an instance here carries nothing beyond being present or
     * null.
     */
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
     * Static nested, so it can be created without a RecordPage instance. Its counters are
     * independent fields that nothing here keeps consistent: setting total to 45 and size to 10
     * leaves pages at whatever was set, not 5.
     */
    public static class DataDTO {

        public String countId;
        public Integer current;
        /**
         * Boolean wrappers allow null as a third state, so a test such as if (hitCount) throws
         * NullPointerException when the field was never set; searchCount and optimizeCountSql
         * behave the same way.
         */
        public Boolean hitCount;
        public Integer maxLimit;
        public Boolean optimizeCountSql;
        public Integer pages;
        public Boolean searchCount;
        public Integer size;
        public Integer total;
        /**
         * Wildcard element type: callers can read entries only as Object, and the compiler rejects
         * adding anything except null through this reference.
         */
        public List<?> orders;
        /**
         * Rows of this page; null when never set, which differs from an empty list for any caller
         * that iterates without a check.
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
         * Returns the stored list itself, so changes made through the returned reference are seen
         * by later readers of this object.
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
         * Keeps the caller's list reference without copying, so later edits to that list show up
         * here.
         */
        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        /**
         * Each row holds its values as strings, times included, so any date comparison or
         * arithmetic requires the caller to parse them first.
         */
        public static class RecordsDTO {

            public String createTime;
            public String employeeNo;
            public String endTime;
            public String enterpriseId;
            public String placeName;
            public String startTime;
            public String text;
            public String title;
            /**
             * Declared Object rather than String, unlike createTime, startTime and endTime, so its
             * runtime type must be checked before casting.
             */
            public Object updateTime;
            public String userId;
            public String workOvertimeRecordId;
            public String workflowId;
            public String workflowState;

            public String getCreateTime() {
                return createTime;
            }

            public String getEmployeeNo() {
                return employeeNo;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getPlaceName() {
                return placeName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Returns Object; casting the result to String without an instanceof check throws
             * ClassCastException if any other type was stored.
             */
            public Object getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public String getWorkOvertimeRecordId() {
                return workOvertimeRecordId;
            }

            public String getWorkflowId() {
                return workflowId;
            }

            public String getWorkflowState() {
                return workflowState;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEmployeeNo(String employeeNo) {
                this.employeeNo = employeeNo;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setPlaceName(String placeName) {
                this.placeName = placeName;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setWorkOvertimeRecordId(String workOvertimeRecordId) {
                this.workOvertimeRecordId = workOvertimeRecordId;
            }

            public void setWorkflowId(String workflowId) {
                this.workflowId = workflowId;
            }

            public void setWorkflowState(String workflowState) {
                this.workflowState = workflowState;
            }
        }
    }

    /**
     * Empty type; adding fields here changes only RecordPage.ExtraDTO, not the same-named classes
     * nested in other beans.
     */
    public static class ExtraDTO {
    }
}
