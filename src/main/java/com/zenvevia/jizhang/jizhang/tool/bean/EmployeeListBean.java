/*
 * Wraps a list of ClockEnterpriseAttendanceUser entries behind a getter and setter, and also
 * declares ListDTO, a record with employee number, enterprise and user IDs, a flag and place IDs.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class EmployeeListBean {
    /**
     * The element type is ClockEnterpriseAttendanceUser, not the nested ListDTO, so entries here
     * carry employeeName, which ListDTO lacks.
     */
    public List<ClockEnterpriseAttendanceUser> list;

    public List<ClockEnterpriseAttendanceUser> getList() {
        return list;
    }

    /**
     * Keeps the given list reference as is, so later changes made by the caller show through
     * getList.
     */
    public void setList(List<ClockEnterpriseAttendanceUser> list) {
        this.list = list;
    }


    public static class ListDTO {

        public String employeeNo;
        public String enterpriseId;
        public Integer flag;
        public List<String> placeIds;
        public String userId;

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

        public String getUserId() {
            return userId;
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

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
