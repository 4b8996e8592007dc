/*
 * Carries one clock-in submission: identity strings, place, remarks, a required clock time, an
 * integer type and a list of file entries. The list is stored in fileList but reached only through
 * getJzClockFileList and setJzClockFileList. The fields dimension and longitude have setters but
 * no getters, so they are read through their public fields.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.util.List;

public class SaveClockIn {

    public String category;
    /**
     * Setter only; reading it requires the public field.
     */
    public String dimension;
    public String employeeNo;
    public String enterpriseId;
    /**
     * Backing field for getJzClockFileList and setJzClockFileList; no accessor is named after
     * fileList itself.
     */
    public List<String> fileList;
    public String longitude;
    public String placeId;
    public String placeName;
    public String remarks;
    public String requiredClockTime;
    /**
     * Integer rather than String, unlike category; null until set, so unboxing it unchecked throws
     * NullPointerException.
     */
    public Integer type;
    public String userId;

    public String getCategory() {
        return category;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public List<String> getJzClockFileList() {
        return fileList;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRequiredClockTime() {
        return requiredClockTime;
    }

    public Integer getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setCategory(String category) {
        this.category = category;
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

    /**
     * Stores the caller's list reference without copying, so later changes to that list appear in
     * this object.
     */
    public void setJzClockFileList(List<String> jzClockFileList) {
        this.fileList = jzClockFileList;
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

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRequiredClockTime(String requiredClockTime) {
        this.requiredClockTime = requiredClockTime;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
