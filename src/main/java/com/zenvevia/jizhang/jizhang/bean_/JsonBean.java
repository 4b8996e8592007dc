/*
 * Models three nested levels, each carrying a name and a string code: the top entry holds cities,
 * and each city holds AreaBean entries. Every level offers getPickerViewText, which returns its
 * name, so a picker can show any level with the same call. The lists stay null until filled.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Province, its cities and their districts, read from the bundled address JSON.
 */
public class JsonBean {

    public String name;
    /**
     * Kept as text, so compare codes with equals, not as numbers; leading zeros are kept.
     */
    public String code;
    public List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public String getPickerViewText() {
        return this.name;
    }

    public static class CityBean {

        public String name;
        public String code;
        public List<AreaBean> area;
        /**
         * A second AreaBean list beside area; nothing here copies between the two, so a city
         * filled under one key leaves the other null.
         */
        public List<AreaBean> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }

        public List<AreaBean> getChildren() {
            return children;
        }

        public void setChildren(List<AreaBean> children) {
            this.children = children;
        }

        public String getPickerViewText() {
            return this.name;
        }
    }

    public static class AreaBean {

        public String name;
        public String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPickerViewText() {
            return this.name;
        }
    }
}
