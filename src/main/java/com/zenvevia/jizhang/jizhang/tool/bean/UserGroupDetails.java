/*
 * Carries a nested record that has no logic of its own. At the top sit an integer code and state,
 * a message string, an empty extra holder and one data object. The data object describes a group
 * with one deduction rule and three lists: places, weekly time rules and members. Each time rule
 * embeds a shift, and each shift embeds its own list of time slots. Every field is public, and
 * each getter or setter only reads or writes that field, so field access and accessor calls are
 * interchangeable and no call order is required. Nothing is validated, and nothing gets a default
 * beyond Java's own.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

/**
 * Top-level holder. A fresh instance has code and state 0 and data, extra and msg null, so readers
 * must null-check data before walking into its lists.
 */
public class UserGroupDetails {

    /**
     * Both code and state are plain ints with no checks, so any value, negatives included, is kept
     * as given. 0 is also what an unset instance reports, so a 0 cannot be told apart from a value
     * that was never set.
     */
    public int code;
    public DataBean data;
    /**
     * Points to a type with no members, so it can carry nothing but its own presence or absence.
     */
    public ExtraBean extra;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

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

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the reference as passed, with no copy. null is accepted and makes getData return
     * null.
     */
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

    public static class ExtraBean {
    }

    /**
     * Group payload. Its list fields start null, not empty, so a loop over getPlaceList,
     * getTimeList or getUserList must guard against null as well as zero length.
     */
    public static class DataBean {

        /**
         * This id and the attendanceGroupId repeated inside the deduction, place, time rule and
         * member objects are separate strings kept in step by nothing here, so changing one leaves
         * the others as they were and no check confirms they match.
         */
        public String attendanceGroupId;
        /**
         * Typed as Object, unlike the String createTime fields in most nested types, so whatever
         * value is assigned is kept and a reader must check its runtime type before casting.
         */
        public Object createTime;
        /**
         * A single object rather than a list, so a group holds at most one deduction rule here; it
         * stays null until set.
         */
        public DeductionBean deduction;
        public String enterpriseId;
        public String groupName;
        public Object updateTime;
        public List<PlaceListBean> placeList;
        public List<TimeListBean> timeList;
        public List<UserListBean> userList;

        public String getAttendanceGroupId() {
            return attendanceGroupId;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public DeductionBean getDeduction() {
            return deduction;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getGroupName() {
            return groupName;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        /**
         * Returns the stored list itself, so a caller that adds to or removes from it changes this
         * object's contents.
         */
        public List<PlaceListBean> getPlaceList() {
            return placeList;
        }

        public List<TimeListBean> getTimeList() {
            return timeList;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setAttendanceGroupId(String attendanceGroupId) {
            this.attendanceGroupId = attendanceGroupId;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDeduction(DeductionBean deduction) {
            this.deduction = deduction;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Keeps the caller's list object, so adding to or clearing that list afterwards changes
         * what getPlaceList returns. Pass a copy if the caller will keep mutating its own list.
         */
        public void setPlaceList(List<PlaceListBean> placeList) {
            this.placeList = placeList;
        }

        public void setTimeList(List<TimeListBean> timeList) {
            this.timeList = timeList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        /**
         * Deduction settings held entirely as Strings, amounts and counts included, so any
         * arithmetic needs a parse by the caller, which must cope with null and non-numeric text.
         * For example, a latePenaltyMoney of "5" and a latePenaltyTimes of "3" are stored and
         * returned as those two strings, not as numbers.
         */
        public static class DeductionBean {

            public String attendanceGroupId;
            public String createTime;
            public String deductionId;
            public String earlyLeaveMoney;
            public String earlyLeavePenaltyTimes;
            /**
             * A String rather than a boolean, so no value is interpreted as on or off here; the
             * comparison rule belongs to whoever reads it.
             */
            public String enable;
            public String lackPenaltyMoney;
            public String lackPenaltyTimes;
            public String lackPenaltyType;
            public String latePenaltyMoney;
            public String latePenaltyTimes;
            /**
             * The miner fields follow the same pattern as the lack group: a money string, a times
             * string and a type string. Early leave and late each have money and times but no type
             * field.
             */
            public String minerPenaltyMoney;
            public String minerPenaltyTimes;
            public String minerPenaltyType;
            /**
             * A String here, whereas the group-level updateTime is an Object, so changing either
             * type changes which setter arguments compile.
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
         * One place entry. dimension, longitude and range are all Strings, so any distance check
         * must parse all three and handle nulls itself.
         */
        public static class PlaceListBean {
            public String attendanceGroupId;
            public String createTime;
            public String dimension;
            public String longitude;
            public String placeDescribe;
            public String placeId;
            public String placeName;
            public String range;
            /**
             * The only Object-typed field of the place entry; createTime beside it is a String.
             */
            public Object updateTime;

            public String getAttendanceGroupId() {
                return attendanceGroupId;
            }

            public String getCreateTime() {
                return createTime;
            }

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

            public String getRange() {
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

            public void setPlaceDescribe(String placeDescribe) {
                this.placeDescribe = placeDescribe;
            }

            public void setPlaceId(String placeId) {
                this.placeId = placeId;
            }

            public void setPlaceName(String placeName) {
                this.placeName = placeName;
            }

            public void setRange(String range) {
                this.range = range;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * One time rule. It holds both a shiftId string and an embedded shift object, and nothing
         * keeps shiftId equal to shift.shiftId, so readers must decide which to trust and
         * null-check shift.
         */
        public static class TimeListBean {

            public String attendanceGroupId;
            /**
             * Kept as raw text; its format is neither checked nor parsed here.
             */
            public String clockWeek;
            public String createTime;
            public String enable;
            public String ruleId;
            public ShiftBean shift;
            public String shiftId;
            public String updateTime;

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

            public ShiftBean getShift() {
                return shift;
            }

            public String getShiftId() {
                return shiftId;
            }

            public String getUpdateTime() {
                return updateTime;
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

            public void setShiftId(String shiftId) {
                this.shiftId = shiftId;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Shift embedded in a time rule. Its shiftTimeList starts null, so a shift without
             * time slots may appear as null rather than as an empty list.
             */
            public static class ShiftBean {
                public Object createTime;
                public String enable;
                public String enterpriseId;
                /**
                 * The same shiftId value can appear in this shift, in each of its time slots and
                 * in the enclosing time rule. These copies are independent and can disagree.
                 */
                public String shiftId;
                public String shiftName;
                public Object updateTime;
                public List<ShiftTimeListBean> shiftTimeList;

                public Object getCreateTime() {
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

                public Object getUpdateTime() {
                    return updateTime;
                }

                public List<ShiftTimeListBean> getShiftTimeList() {
                    return shiftTimeList;
                }

                public void setCreateTime(Object createTime) {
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

                public void setUpdateTime(Object updateTime) {
                    this.updateTime = updateTime;
                }

                public void setShiftTimeList(List<ShiftTimeListBean> shiftTimeList) {
                    this.shiftTimeList = shiftTimeList;
                }

                /**
                 * One time slot of a shift. workTime and knockOffTime are Strings with no parsing
                 * or ordering check, so a slot whose end text comes before its start is stored
                 * unchanged.
                 */
                public static class ShiftTimeListBean {
                    public Object createTime;
                    public String knockOffTime;
                    public String shiftId;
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
         * One group member. Every field is a String, employeeNo included, so numeric ordering or
         * comparison needs parsing by the caller.
         */
        public static class UserListBean {

            public String attendanceGroupId;
            public String createTime;
            public String employeeNo;
            public String enterpriseId;
            /**
             * groupUserId and userId are separate strings. Nothing here links them or checks
             * either for uniqueness within the member list.
             */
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

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
