/*
 * Maps a response built as an envelope of code, state and msg, a data section and an empty extra
 * section. The data section holds summary counts next to a list of per-user records. Each user
 * record holds a list of days, and each day a list of single clock records, so a reader walks
 * clockRecord, then clocks, then record. No method computes or checks anything: values are stored
 * exactly as set, and every field starts null.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

/**
 * code and state are boxed Integers, so an absent value leaves null; comparing either with an int,
 * as in code == 0, unboxes it and throws NullPointerException when it is null.
 */
public class SelectByMonthDetailedAdmin {


    public Integer code;
    /**
     * Null until setData runs or a mapper fills it, so test it before reaching the counts or the
     * record list.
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
     * The counts and the record list sit side by side, but nothing here links them: late, for
     * example, is not recomputed from clockRecord, so the two can disagree if set separately.
     */
    public static class DataDTO {

        public List<ClockRecordDTO> clockRecord;
        /**
         * Every count here but miner is a boxed Integer that may be null; an expression like late
         * + lack unboxes both and throws NullPointerException if either is missing.
         */
        public Integer goOut;
        public Integer lack;
        public Integer late;
        public Integer leaveEarly;
        /**
         * A String, unlike its neighbours, with a getter but no setter, so it is filled through
         * the public field; a value such as "3" needs Integer.parseInt before it can be added to
         * an Integer count.
         */
        public String miner;
        public Integer normal;
        public Integer totalUser;

        public List<ClockRecordDTO> getClockRecord() {
            return clockRecord;
        }

        public Integer getGoOut() {
            return goOut;
        }

        public Integer getLack() {
            return lack;
        }

        public Integer getLate() {
            return late;
        }

        public Integer getLeaveEarly() {
            return leaveEarly;
        }

        public String getMiner() {
            return miner;
        }

        public Integer getNormal() {
            return normal;
        }

        public Integer getTotalUser() {
            return totalUser;
        }

        public void setClockRecord(List<ClockRecordDTO> clockRecord) {
            this.clockRecord = clockRecord;
        }

        public void setGoOut(Integer goOut) {
            this.goOut = goOut;
        }

        public void setLack(Integer lack) {
            this.lack = lack;
        }

        public void setLate(Integer late) {
            this.late = late;
        }

        public void setLeaveEarly(Integer leaveEarly) {
            this.leaveEarly = leaveEarly;
        }

        public void setNormal(Integer normal) {
            this.normal = normal;
        }

        public void setTotalUser(Integer totalUser) {
            this.totalUser = totalUser;
        }

        /**
         * One user's entry: identity and place fields, flag and holiday integers, and the user's
         * days in clocks.
         */
        public static class ClockRecordDTO {

            public List<ClocksDTO> clocks;
            public String createTime;
            public String employeeName;
            public String employeeNo;
            public String enterpriseId;
            public Integer flag;
            /**
             * No accessors at all; it is read and written only through the public field.
             */
            public Integer holiday;
            /**
             * An Integer here, while RecordDTO.placeId is a String, so matching a user's place to
             * a single clock's place needs a conversion: Integer.valueOf(5).equals("5") is false.
             */
            public Integer placeId;
            public String placeName;
            /**
             * Typed as Object while createTime is a String, so it holds whatever type a mapper
             * produces and callers must check it with instanceof before casting.
             */
            public Object updateTime;
            public String userId;
            public String userHead;

            public List<ClocksDTO> getClocks() {
                return clocks;
            }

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

            public String getUserHead() {
                return userHead;
            }

            public Integer getFlag() {
                return flag;
            }

            public Integer getPlaceId() {
                return placeId;
            }

            public String getPlaceName() {
                return placeName;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public void setClocks(List<ClocksDTO> clocks) {
                this.clocks = clocks;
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

            public void setPlaceId(Integer placeId) {
                this.placeId = placeId;
            }

            public void setPlaceName(String placeName) {
                this.placeName = placeName;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * One day in a user's list: the date as text, three Boolean flags, that day's clock
             * records and a list of type numbers. The flags are boxed, so an unset one is null and
             * a direct test such as if (holidayFlag) throws NullPointerException.
             */
            public static class ClocksDTO {

                public Boolean clockWeekFlag;
                public String date;
                public Boolean holidayFlag;
                public List<RecordDTO> record;
                /**
                 * A list per day, whereas each RecordDTO carries a single Integer type, so a day
                 * can hold several type values while a record holds one.
                 */
                public List<Integer> type;
                public Boolean weekendFlag;

                public Boolean getClockWeekFlag() {
                    return clockWeekFlag;
                }

                public String getDate() {
                    return date;
                }

                public Boolean getHolidayFlag() {
                    return holidayFlag;
                }

                public List<RecordDTO> getRecord() {
                    return record;
                }

                public List<Integer> getType() {
                    return type;
                }

                public Boolean getWeekendFlag() {
                    return weekendFlag;
                }

                public void setClockWeekFlag(Boolean clockWeekFlag) {
                    this.clockWeekFlag = clockWeekFlag;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setHolidayFlag(Boolean holidayFlag) {
                    this.holidayFlag = holidayFlag;
                }

                public void setRecord(List<RecordDTO> record) {
                    this.record = record;
                }

                public void setType(List<Integer> type) {
                    this.type = type;
                }

                public void setWeekendFlag(Boolean weekendFlag) {
                    this.weekendFlag = weekendFlag;
                }

                /**
                 * A single clock record; every field except type is a String, id and placeId
                 * included, and all start null.
                 */
                public static class RecordDTO {

                    public String createTime;
                    public String employeeNo;
                    public String enterpriseId;
                    public String id;
                    public String placeId;
                    public String placeName;
                    public Integer type;
                    public String updateTime;
                    public String userId;

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getEmployeeNo() {
                        return employeeNo;
                    }

                    public String getEnterpriseId() {
                        return enterpriseId;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getPlaceId() {
                        return placeId;
                    }

                    public String getPlaceName() {
                        return placeName;
                    }

                    public Integer getType() {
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

                    public void setEmployeeNo(String employeeNo) {
                        this.employeeNo = employeeNo;
                    }

                    public void setEnterpriseId(String enterpriseId) {
                        this.enterpriseId = enterpriseId;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setPlaceId(String placeId) {
                        this.placeId = placeId;
                    }

                    public void setPlaceName(String placeName) {
                        this.placeName = placeName;
                    }

                    public void setType(Integer type) {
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
        }
    }

    /**
     * Declares no fields, so an instance holds no values.
     */
    public static class ExtraDTO {
    }
}
