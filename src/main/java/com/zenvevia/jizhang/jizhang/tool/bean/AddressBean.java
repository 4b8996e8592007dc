/*
 * Holds one address entry: coordinates, title, descriptive text and city, all passed to the
 * constructor; only range has a setter and stays null until it is called.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class AddressBean {
    public String text;
    public String title;
    public String city;
    public double longitude;
    public double latitude;
    public String range;

    /**
     * Arguments run longitude before latitude and title before text; swapped values still compile
     * because the pairs share types.
     */
    public AddressBean(double longitude, double latitude,String title,String text, String city) {

        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.text = text;
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getRange() {
        return range;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
