/*
 * Holds a tree of plain mutable values and computes nothing. The outer object carries code, state,
 * msg, an empty ExtraBean and a DataBean, whose records list holds RecordsBean entries. Each
 * record owns a DeductionBean plus lists of PlaceListBean, TimeListBean and UserListBean, and each
 * TimeListBean owns a ShiftBean with its own list of ShiftTimeListBean entries. Every field is
 * public, and each accessor only reads or assigns one field, so data can be written and read
 * either way with the same result. The nested classes are static and hold no static state, so
 * instances share nothing and need no particular call order.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

/**
 * Top-level holder. code and state are primitive ints here, unlike the Integer fields in
 * AttendancePlaceBean, so they can never be null.
 */
public class AttendanceManagementBean {

    /**
     * Defaults to 0 when never set, so an explicit 0 and a missing value look the same.
     */
    public int code;
    public DataBean data;
    /**
     * ExtraBean declares no members, so this field carries nothing beyond being null or not.
     */
    public ExtraBean extra;
    public String msg;
    /**
     * Like code, this is a primitive that defaults to 0.
     */
    public int state;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned DataBean or its
     * lists are visible in this object.
     */
    public DataBean getData() {
        return data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    /**
     * The setters assign without checks, so any int and any reference, including null, is kept as
     * given.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Holds counters and the records list. Each counter is a primitive stored exactly as set, and
     * nothing here keeps pages, size, current and total consistent with each other or with
     * records.size(). For example, total 25 with size 10 is not turned into pages 3 here.
     */
    public static class DataBean {

        /**
         * The only String counter field, so it is null until set.
         */
        public String countId;
        public int current;
        /**
         * hitCount, optimizeCountSql and searchCount are primitive booleans that default to false
         * and are read through isX accessors rather than getX.
         */
        public boolean hitCount;
        public int maxLimit;
        public boolean optimizeCountSql;
        public int pages;
        public boolean searchCount;
        public int size;
        public int total;
        /**
         * Because of the unbounded wildcard, elements read back as Object, and nothing but null
         * can be added through this type.
         */
        public List<?> orders;
        /**
         * Null until set, so code that iterates it must check for null first.
         */
        public List<RecordsBean> records;

        public String getCountId() {
            return countId;
        }

        public int getCurrent() {
            return current;
        }

        public int getMaxLimit() {
            return maxLimit;
        }

        public int getPages() {
            return pages;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public List<?> getOrders() {
            return orders;
        }

        /**
         * Returns the live list, so adding or removing through the result changes this DataBean.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public boolean isHitCount() {
            return hitCount;
        }

        public boolean isOptimizeCountSql() {
            return optimizeCountSql;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setCountId(String countId) {
            this.countId = countId;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setHitCount(boolean hitCount) {
            this.hitCount = hitCount;
        }

        public void setMaxLimit(int maxLimit) {
            this.maxLimit = maxLimit;
        }

        public void setOptimizeCountSql(boolean optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Accepts a list with any element type because of the wildcard.
         */
        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show up here.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One entry of records, mixing stored values with two flags, isCheck and show, that have
         * their own accessors and start out false and true.
         */
        public static class RecordsBean {

            /**
             * The same attendanceGroupId field also appears in DeductionBean, PlaceListBean,
             * TimeListBean and UserListBean, and nothing here keeps those copies equal to this
             * one.
             */
            public String attendanceGroupId;
            /**
             * A String, while updateTime further down is typed Object.
             */
            public String createTime;
            public String enterpriseId;
            public String groupName;
            /**
             * Defaults to false. Under JavaBean naming, the pair isCheck()/setCheck(boolean)
             * describes a property named check, while the field itself is named isCheck.
             */
            public boolean isCheck;
            /**
             * The initializer makes show true for every new RecordsBean until setShow(false) or a
             * direct field write changes it.
             */
            public boolean show=true;

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            /**
             * A single object rather than a list, and null until set.
             */
            public DeductionBean deduction;
            public List<PlaceListBean> placeList;
            public List<TimeListBean> timeList;
            /**
             * Typed Object, so it holds whatever value was assigned. Callers must check its
             * runtime type before casting.
             */
            public Object updateTime;
            /**
             * Like the other lists here, this is null until set and is not copied on get or set.
             */
            public List<UserListBean> userList;

            public String getAttendanceGroupId() {
                return attendanceGroupId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getGroupName() {
                return groupName;
            }

            /**
             * Returns the stored DeductionBean itself, not a copy.
             */
            public DeductionBean getDeduction() {
                return deduction;
            }

            public List<PlaceListBean> getPlaceList() {
                return placeList;
            }

            public List<TimeListBean> getTimeList() {
                return timeList;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public List<UserListBean> getUserList() {
                return userList;
            }

            public void setAttendanceGroupId(String attendanceGroupId) {
                this.attendanceGroupId = attendanceGroupId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setDeduction(DeductionBean deduction) {
                this.deduction = deduction;
            }

            public void setPlaceList(List<PlaceListBean> placeList) {
                this.placeList = placeList;
            }

            public void setTimeList(List<TimeListBean> timeList) {
                this.timeList = timeList;
            }

            /**
             * Accepts any object, so no type check happens when it is stored.
             */
            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserList(List<UserListBean> userList) {
                this.userList = userList;
            }

            /**
             * Every value here is kept as a String, including the money amounts, the counts and
             * the type fields. Callers must parse them and handle null or non-numeric text
             * themselves, because nothing here converts.
             */
            public static class DeductionBean {

                public String attendanceGroupId;
                public String createTime;
                public String deductionId;
                public String earlyLeaveMoney;
                public String earlyLeavePenaltyTimes;
                /**
                 * A String here, while ShiftBean.enable is a primitive int.
                 */
                public String enable;
                public String lackPenaltyMoney;
                public String lackPenaltyTimes;
                public String lackPenaltyType;
                public String latePenaltyMoney;
                public String latePenaltyTimes;
                public String minerPenaltyMoney;
                public String minerPenaltyTimes;
                public String minerPenaltyType;
                /**
                 * A String, unlike the Object-typed updateTime in RecordsBean, PlaceListBean and
                 * TimeListBean.
                 */
                public String updateTime;

                public String getAttendanceGroupId() {
                    return attendanceGroupId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getDeductionId() {
                    return deductionId;
                }

                /**
                 * Returns the raw text. A caller doing arithmetic might use Double.parseDouble,
                 * which throws NumberFormatException for text that is not a number and
                 * NullPointerException for null.
                 */
                public String getEarlyLeaveMoney() {
                    return earlyLeaveMoney;
                }

                public String getEarlyLeavePenaltyTimes() {
                    return earlyLeavePenaltyTimes;
                }

                public String getEnable() {
                    return enable;
                }

                public String getLackPenaltyMoney() {
                    return lackPenaltyMoney;
                }

                public String getLackPenaltyTimes() {
                    return lackPenaltyTimes;
                }

                public String getLackPenaltyType() {
                    return lackPenaltyType;
                }

                public String getLatePenaltyMoney() {
                    return latePenaltyMoney;
                }

                public String getLatePenaltyTimes() {
                    return latePenaltyTimes;
                }

                public String getMinerPenaltyMoney() {
                    return minerPenaltyMoney;
                }

                public String getMinerPenaltyTimes() {
                    return minerPenaltyTimes;
                }

                public String getMinerPenaltyType() {
                    return minerPenaltyType;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setAttendanceGroupId(String attendanceGroupId) {
                    this.attendanceGroupId = attendanceGroupId;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDeductionId(String deductionId) {
                    this.deductionId = deductionId;
                }

                public void setEarlyLeaveMoney(String earlyLeaveMoney) {
                    this.earlyLeaveMoney = earlyLeaveMoney;
                }

                public void setEarlyLeavePenaltyTimes(String earlyLeavePenaltyTimes) {
                    this.earlyLeavePenaltyTimes = earlyLeavePenaltyTimes;
                }

                /**
                 * Stores any string as given, and no allowed set of values is enforced here.
                 */
                public void setEnable(String enable) {
                    this.enable = enable;
                }

                public void setLackPenaltyMoney(String lackPenaltyMoney) {
                    this.lackPenaltyMoney = lackPenaltyMoney;
                }

                public void setLackPenaltyTimes(String lackPenaltyTimes) {
                    this.lackPenaltyTimes = lackPenaltyTimes;
                }

                public void setLackPenaltyType(String lackPenaltyType) {
                    this.lackPenaltyType = lackPenaltyType;
                }

                public void setLatePenaltyMoney(String latePenaltyMoney) {
                    this.latePenaltyMoney = latePenaltyMoney;
                }

                public void setLatePenaltyTimes(String latePenaltyTimes) {
                    this.latePenaltyTimes = latePenaltyTimes;
                }

                public void setMinerPenaltyMoney(String minerPenaltyMoney) {
                    this.minerPenaltyMoney = minerPenaltyMoney;
                }

                public void setMinerPenaltyTimes(String minerPenaltyTimes) {
                    this.minerPenaltyTimes = minerPenaltyTimes;
                }

                public void setMinerPenaltyType(String minerPenaltyType) {
                    this.minerPenaltyType = minerPenaltyType;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }
            }

            /**
             * dimension and longitude are Strings here, while AttendancePlaceBean.RecordsDTO
             * stores fields of the same names as Double. range is a primitive int that defaults to
             * 0.
             */
            public static class PlaceListBean {

                public String attendanceGroupId;
                public String createTime;
                public String dimension;
                public String longitude;
                public String placeDescribe;
                public String placeId;
                public String placeName;
                public int range;
                /**
                 * Typed Object, as in RecordsBean, so its runtime type must be checked before use.
                 */
                public Object updateTime;

                public String getAttendanceGroupId() {
                    return attendanceGroupId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                /**
                 * Returns the stored text unparsed, so numeric use needs parsing by the caller.
                 */
                public String getDimension() {
                    return dimension;
                }

                public String getLongitude() {
                    return longitude;
                }

                public String getPlaceDescribe() {
                    return placeDescribe;
                }

                public String getPlaceId() {
                    return placeId;
                }

                public String getPlaceName() {
                    return placeName;
                }

                public int getRange() {
                    return range;
                }

                public Object getUpdateTime() {
                    return updateTime;
                }

                public void setAttendanceGroupId(String attendanceGroupId) {
                    this.attendanceGroupId = attendanceGroupId;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDimension(String dimension) {
                    this.dimension = dimension;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }

                public void setPlaceId(String placeId) {
                    this.placeId = placeId;
                }

                public void setPlaceName(String placeName) {
                    this.placeName = placeName;
                }

                public void setRange(int range) {
                    this.range = range;
                }

                public void setUpdateTime(Object updateTime) {
                    this.updateTime = updateTime;
                }
            }

            /**
             * One time rule of a record. It holds both a shiftId string and a nested ShiftBean
             * that has its own shiftId field, and nothing here keeps the two equal.
             */
            public static class TimeListBean {

                public String attendanceGroupId;
                /**
                 * Stored as an unparsed String, and no format is checked here.
                 */
                public String clockWeek;
                public String createTime;
                /**
                 * A String, as in DeductionBean, not the int used by ShiftBean.
                 */
                public String enable;
                public String ruleId;
                public ShiftBean shift;
                public String shiftId;
                public Object updateTime;
                /**
                 * Element type is unspecified, so entries read back as Object and must be cast by
                 * the caller.
                 */
                public List<?> ruleTimeList;

                public String getAttendanceGroupId() {
                    return attendanceGroupId;
                }

                public String getClockWeek() {
                    return clockWeek;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getEnable() {
                    return enable;
                }

                public String getRuleId() {
                    return ruleId;
                }

                /**
                 * Null until setShift is called, so code reaching into shift.shiftTimeList must
                 * check both levels.
                 */
                public ShiftBean getShift() {
                    return shift;
                }

                public String getShiftId() {
                    return shiftId;
                }

                public Object getUpdateTime() {
                    return updateTime;
                }

                public List<?> getRuleTimeList() {
                    return ruleTimeList;
                }

                public void setAttendanceGroupId(String attendanceGroupId) {
                    this.attendanceGroupId = attendanceGroupId;
                }

                public void setClockWeek(String clockWeek) {
                    this.clockWeek = clockWeek;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setEnable(String enable) {
                    this.enable = enable;
                }

                public void setRuleId(String ruleId) {
                    this.ruleId = ruleId;
                }

                public void setShift(ShiftBean shift) {
                    this.shift = shift;
                }

                public void setUpdateTime(Object updateTime) {
                    this.updateTime = updateTime;
                }

                public void setRuleTimeList(List<?> ruleTimeList) {
                    this.ruleTimeList = ruleTimeList;
                }

                /**
                 * The accessors for createTime, shiftId and updateTime end in X, so by JavaBean
                 * naming they expose properties createTimeX, shiftIdX and updateTimeX while the
                 * fields keep the plain names. enable is a primitive int that defaults to 0.
                 */
                public static class ShiftBean {

                    /**
                     * Typed Object, so it holds whatever value was assigned.
                     */
                    public Object createTime;
                    public int enable;
                    public String enterpriseId;
                    public String shiftId;
                    public String shiftName;
                    public Object updateTime;
                    /**
                     * Null until set. This list and its elements are the same objects the caller
                     * passed in.
                     */
                    public List<ShiftTimeListBean> shiftTimeList;

                    /**
                     * Despite the X suffix, this reads the createTime field directly.
                     */
                    public Object getCreateTimeX() {
                        return createTime;
                    }

                    public int getEnable() {
                        return enable;
                    }

                    public String getEnterpriseId() {
                        return enterpriseId;
                    }

                    public String getShiftIdX() {
                        return shiftId;
                    }

                    public String getShiftName() {
                        return shiftName;
                    }

                    public Object getUpdateTimeX() {
                        return updateTime;
                    }

                    /**
                     * Returns the live list, not a copy.
                     */
                    public List<ShiftTimeListBean> getShiftTimeList() {
                        return shiftTimeList;
                    }

                    public void setCreateTimeX(Object createTime) {
                        this.createTime = createTime;
                    }

                    /**
                     * Any int is accepted, and no range check is applied.
                     */
                    public void setEnable(int enable) {
                        this.enable = enable;
                    }

                    public void setEnterpriseId(String enterpriseId) {
                        this.enterpriseId = enterpriseId;
                    }

                    /**
                     * Writes the plain shiftId field, the same one a direct field assignment would
                     * change.
                     */
                    public void setShiftIdX(String shiftId) {
                        this.shiftId = shiftId;
                    }

                    public void setShiftName(String shiftName) {
                        this.shiftName = shiftName;
                    }

                    public void setUpdateTimeX(Object updateTime) {
                        this.updateTime = updateTime;
                    }

                    public void setShiftTimeList(List<ShiftTimeListBean> shiftTimeList) {
                        this.shiftTimeList = shiftTimeList;
                    }

                    /**
                     * Holds one workTime and knockOffTime pair as unparsed Strings, with the same
                     * X-suffixed accessors for createTime, shiftId and updateTime as ShiftBean.
                     */
                    public static class ShiftTimeListBean {
                        public Object createTime;
                        /**
                         * Kept as raw text, and nothing here checks that it follows workTime or
                         * has any particular format.
                         */
                        public String knockOffTime;
                        public String shiftId;
                        public String shiftTimeId;
                        public Object updateTime;
                        /**
                         * Kept as raw text, so comparing or doing arithmetic with times needs
                         * parsing by the caller.
                         */
                        public String workTime;

                        public Object getCreateTimeX() {
                            return createTime;
                        }

                        public String getKnockOffTime() {
                            return knockOffTime;
                        }

                        public String getShiftIdX() {
                            return shiftId;
                        }

                        public String getShiftTimeId() {
                            return shiftTimeId;
                        }

                        public Object getUpdateTimeX() {
                            return updateTime;
                        }

                        /**
                         * Returns the stored string as is, which may be null.
                         */
                        public String getWorkTime() {
                            return workTime;
                        }

                        public void setCreateTimeX(Object createTime) {
                            this.createTime = createTime;
                        }

                        public void setKnockOffTime(String knockOffTime) {
                            this.knockOffTime = knockOffTime;
                        }

                        /**
                         * Nothing links this value to the shiftId of the enclosing ShiftBean.
                         */
                        public void setShiftIdX(String shiftId) {
                            this.shiftId = shiftId;
                        }

                        public void setShiftTimeId(String shiftTimeId) {
                            this.shiftTimeId = shiftTimeId;
                        }

                        public void setUpdateTimeX(Object updateTime) {
                            this.updateTime = updateTime;
                        }

                        public void setWorkTime(String workTime) {
                            this.workTime = workTime;
                        }
                    }
                }
            }

            /**
             * All eight fields are Strings, including updateTime, which is Object-typed in
             * RecordsBean.
             */
            public static class UserListBean {

                public String attendanceGroupId;
                public String createTime;
                /**
                 * A String, so leading zeros and non-digit characters are kept as given.
                 */
                public String employeeNo;
                public String enterpriseId;
                public String groupUserId;
                public String immediate;
                public String updateTime;
                public String userId;

                public String getAttendanceGroupId() {
                    return attendanceGroupId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getEmployeeNo() {
                    return employeeNo;
                }

                public String getEnterpriseId() {
                    return enterpriseId;
                }

                public String getGroupUserId() {
                    return groupUserId;
                }

                public String getImmediate() {
                    return immediate;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                /**
                 * Returns the stored string as is, with no lookup.
                 */
                public String getUserId() {
                    return userId;
                }

                public void setAttendanceGroupId(String attendanceGroupId) {
                    this.attendanceGroupId = attendanceGroupId;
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

                public void setGroupUserId(String groupUserId) {
                    this.groupUserId = groupUserId;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                /**
                 * Stores the value without checks, so null or an empty string is accepted.
                 */
                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }
        }
    }

    /**
     * Declares no members, so an instance holds no data.
     */
    public static class ExtraBean {
    }
}
