/*
 * Flat holder with no envelope: a set of string fields plus a list of strings, each read and
 * written through one getter and setter with no checks. Here dimension and longitude are String,
 * whereas SubmitResultListBean.DataDTO stores them as Double. A caller moving values between the
 * two must convert them and handle null or non-numeric text.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class SubmitAttendance {

    /**
     * approveEmployeeNo and approveUserId are separate from employeeNo and userId. Setting one
     * pair does not fill in the other.
     */
    public String approveEmployeeNo;
    public String approveUserId;
    public String attendanceRecordId;
    public String dimension;
    public String employeeNo;
    public String enterpriseId;
    /**
     * The setter keeps the caller's list itself, so later edits to that list change this object
     * too. Both null and an empty list are accepted.
     */
    public List<String> jzClockFileList;
    public String longitude;
    public String placeName;
    public String remarks;
    /**
     * type is a String here, while SubmitResultListBean.DataDTO.type is an Integer, so values must
     * be converted when passed between the two.
     */
    public String type;
    public String userId;

    public String getApproveEmployeeNo() {
        return approveEmployeeNo;
    }

    public String getApproveUserId() {
        return approveUserId;
    }

    public String getAttendanceRecordId() {
        return attendanceRecordId;
    }

    public String getDimension() {
        return dimension;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public List<String> getJzClockFileList() {
        return jzClockFileList;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setApproveEmployeeNo(String approveEmployeeNo) {
        this.approveEmployeeNo = approveEmployeeNo;
    }

    public void setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    public void setAttendanceRecordId(String attendanceRecordId) {
        this.attendanceRecordId = attendanceRecordId;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setJzClockFileList(List<String> jzClockFileList) {
        this.jzClockFileList = jzClockFileList;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
