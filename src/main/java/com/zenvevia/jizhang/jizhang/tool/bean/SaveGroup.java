/*
 * Holds an attendance group as one serializable object graph: the group's ids and name, a
 * deduction block, a list of places, a list of shift entries and a list of member users. Every
 * field is public and every accessor only assigns or returns it, so nothing is validated, copied
 * or derived. What one caller stores is exactly what another caller or a serializer reads back.
 * The nested types are static, so each can be built alone and attached through its setter, and all
 * six implement Serializable, so Java serialization of a group walks the whole graph, list
 * elements included.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A new instance has every field null, including the three lists and the deduction, so a reader
 * must check for null before iterating or dereferencing; no constructor fills defaults.
 */
public class SaveGroup implements Serializable {



        public String attendanceGroupId;
        public DeductionDTO deduction;
        public String employeeNo;
        public String enterpriseId;
        public String groupName;
        /**
         * Reachable only through setImmediate and the public field: there is no getter, so tools
         * that find readable properties by getter names see it as write-only.
         */
        public String immediate;
        /**
         * The setter keeps the caller's own list reference rather than a copy, so adding to or
         * clearing that list afterwards changes this group too; the same holds for timeList and
         * userList.
         */
        public List<PlaceListDTO> placeList;
        /**
         * Order is kept exactly as the caller builds it; nothing here sorts or removes duplicate
         * entries.
         */
        public List<TimeListDTO> timeList;
        /**
         * Like immediate, this has a setter and no getter.
         */
        public String userId;
        /**
         * Each member repeats attendanceGroupId, employeeNo, enterpriseId, immediate and userId at
         * its own level. Nothing in this class keeps those copies in step with the group's fields,
         * so a caller must set both where they should agree.
         */
        public List<UserListDTO> userList;

        public String getAttendanceGroupId() {
            return attendanceGroupId;
        }

        public DeductionDTO getDeduction() {
            return deduction;
        }

        public String getEmployeeNo() {
            return employeeNo;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<PlaceListDTO> getPlaceList() {
            return placeList;
        }

        public List<TimeListDTO> getTimeList() {
            return timeList;
        }

        public List<UserListDTO> getUserList() {
            return userList;
        }

        public void setAttendanceGroupId(String attendanceGroupId) {
            this.attendanceGroupId = attendanceGroupId;
        }

        public void setDeduction(DeductionDTO deduction) {
            this.deduction = deduction;
        }

        public void setEmployeeNo(String employeeNo) {
            this.employeeNo = employeeNo;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setUserList(List<UserListDTO> userList) {
            this.userList = userList;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setImmediate(String immediate) {
            this.immediate = immediate;
        }

        public void setPlaceList(List<PlaceListDTO> placeList) {
            this.placeList = placeList;
        }

        public void setTimeList(List<TimeListDTO> timeList) {
            this.timeList = timeList;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Penalty settings in four families (late, early leave, lack and miner), each with a money
         * value and a times value, plus a type for lack and miner. Every value, enable included,
         * is a String, so a money value such as "20.5" travels as text and any sum or comparison
         * needs parsing by the caller.
         */
        public static class DeductionDTO  implements Serializable{

            public String earlyLeaveMoney;
            public String earlyLeavePenaltyTimes;
            /**
             * A String rather than a boolean, so testing it is a string comparison; null and empty
             * are both possible and neither is treated specially here.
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
        }

        /**
         * One member of the group; here too immediate has a setter but no getter, so it is exposed
         * only as the public field.
         */
        public static class UserListDTO  implements Serializable{

            public String attendanceGroupId;
            public String employeeNo;
            public String enterpriseId;
            public String immediate;
            public String userId;

            public String getAttendanceGroupId() {
                return attendanceGroupId;
            }

            public String getEmployeeNo() {
                return employeeNo;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getUserId() {
                return userId;
            }

            public void setAttendanceGroupId(String attendanceGroupId) {
                this.attendanceGroupId = attendanceGroupId;
            }

            public void setEmployeeNo(String employeeNo) {
                this.employeeNo = employeeNo;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setImmediate(String immediate) {
                this.immediate = immediate;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }



   /**
    * One shift entry. Shift times can live in two places: the entry's own shiftTimeList and the
    * list inside shift. The setters fill them independently and nothing copies one into the other,
    * so a caller needing both must set both.
    */
   public static class TimeListDTO  implements Serializable{
       /**
        * The only primitive in this type, initialised to 0, so unlike the String fields it is
        * never null and reads 0 until setList runs.
        */
       public int list = 0;
        public String clockWeek;
        public String enable;
        public String shiftId;
        public String shiftName;


       /**
        * Uses the element type nested in QueryShiftBean, so a query result's shift-time list can
        * be stored here without conversion. Java serialization of this entry succeeds only if
        * those elements are Serializable too.
        */
       public   List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO>  shiftTimeList;
       /**
        * Set through setShift with no getter; its list is separate from shiftTimeList above.
        */
       public ShiftDTO shift;

            public String getClockWeek() {
                return clockWeek;
            }

            public int getList() {
                return list;
            }

            public String getShiftId() {
                return shiftId;
            }

            public String getShiftName() {
                return shiftName;
            }

            public List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> getShiftTimeList() {
                return shiftTimeList;
            }

            public void setClockWeek(String clockWeek) {
                this.clockWeek = clockWeek;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public void setList(int list) {
                this.list = list;
            }

            public void setShift(ShiftDTO shift) {
                this.shift = shift;
            }

            public void setShiftId(String shiftId) {
                this.shiftId = shiftId;
            }

            public void setShiftName(String shiftName) {
                this.shiftName = shiftName;
            }

            public void setShiftTimeList(List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> shiftTimeList) {
                this.shiftTimeList = shiftTimeList;
            }
        }


        /**
         * A named place with a description, a dimension string, a longitude string, a range string
         * and a check flag.
         */
        public static class PlaceListDTO  implements Serializable{

            /**
             * dimension, longitude and range are text and never parsed here, so a value such as
             * "116.40" comes back character for character and no bounds are checked.
             */
            public String dimension;
            public String longitude;
            public String placeDescribe;
            public String placeName;
            public String range;
            /**
             * The field is named isCheck, but its accessors are isCheck() and setCheck(), which
             * bean introspection reads as a property named check, while field-based mapping uses
             * isCheck. The two styles therefore produce different keys. Being a primitive, it
             * starts false.
             */
            public boolean isCheck;

            public String getDimension() {
                return dimension;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getPlaceDescribe() {
                return placeDescribe;
            }

            public String getPlaceName() {
                return placeName;
            }

            public String getRange() {
                return range;
            }

            public boolean isCheck() {
                return isCheck;
            }


            public void setCheck(boolean check) {
                isCheck = check;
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

            public void setPlaceName(String placeName) {
                this.placeName = placeName;
            }

            public void setRange(String range) {
                this.range = range;
            }
        }

        /**
         * The type of TimeListDTO.shift; it holds one shift-time list and offers only a setter, so
         * readers use the public field.
         */
        public static  class ShiftDTO  implements Serializable{

       public List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> shiftTimeList;

            public void setShiftTimeList(List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> shiftTimeList) {
                this.shiftTimeList = shiftTimeList;
            }
        }
}
