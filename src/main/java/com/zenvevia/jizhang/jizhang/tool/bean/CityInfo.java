/*
 * Holds a list of city records, each a CityInfoBean with region, province, city and area IDs and
 * names, company IDs, a coordinate pair, an initial and two loosely typed values. CityInfo only
 * wraps the list, and the nested bean exposes every public field through a plain getter and setter
 * too.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

import java.io.Serializable;
import java.util.List;

public class CityInfo {

    // Exposed through getCitiesList / setCitiesList
    public List<CityInfoBean> dataList;

    /**
     * Returns the dataList field itself, not a copy, so changes to the returned list show up in
     * this object. The bean property is named citiesList while the field is dataList, so
     * field-based and property-based access see one value under two names.
     */
    public List<CityInfoBean> getCitiesList() {
        return dataList;
    }

    /**
     * Stores the given reference as is, so passing null makes getCitiesList return null.
     */
    public void setCitiesList(List<CityInfoBean> citiesList) {
        this.dataList = citiesList;
    }


    /**
     * Only this nested bean implements Serializable, and the outer CityInfo does not, so writing a
     * CityInfo with Java serialization throws NotSerializableException while a single entry can be
     * written.
     */
    public static class CityInfoBean implements Serializable {

        public String areaID;
        public String areaName;
        public String cityID;
        public String cityName;
        public String companyID;
        public String companyInfoID;
        public String companyLocationID;
        public String initial;
        /**
         * Latitude and longitude are primitive doubles, so an entry that never got coordinates
         * reports 0.0 for both rather than null.
         */
        public double lat;
        public double lng;
        /**
         * Typed as Object, like updateTime, so any value can sit here; a caller must check the
         * runtime type before using it, and serializing an entry needs this value to be
         * serializable too.
         */
        public Object logo;
        public String provinceID;
        public String provinceName;
        public String regionID;
        public Object updateTime;

        public String getAreaID() {
            return areaID;
        }

        public void setAreaID(String areaID) {
            this.areaID = areaID;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getCityID() {
            return cityID;
        }

        public void setCityID(String cityID) {
            this.cityID = cityID;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCompanyID() {
            return companyID;
        }

        public void setCompanyID(String companyID) {
            this.companyID = companyID;
        }

        public String getCompanyInfoID() {
            return companyInfoID;
        }

        public void setCompanyInfoID(String companyInfoID) {
            this.companyInfoID = companyInfoID;
        }

        public String getCompanyLocationID() {
            return companyLocationID;
        }

        public void setCompanyLocationID(String companyLocationID) {
            this.companyLocationID = companyLocationID;
        }

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public Object getLogo() {
            return logo;
        }

        public void setLogo(Object logo) {
            this.logo = logo;
        }

        public String getProvinceID() {
            return provinceID;
        }

        public void setProvinceID(String provinceID) {
            this.provinceID = provinceID;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getRegionID() {
            return regionID;
        }

        public void setRegionID(String regionID) {
            this.regionID = regionID;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
