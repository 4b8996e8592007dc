/*
 * Computes the great-circle distance between two points with the haversine formula on a sphere of
 * radius 6378.137 km. The result is rounded to four decimal places in kilometres and returned in
 * metres. Each point is passed as longitude first, then latitude.
 */
package com.zenvevia.jizhang.jizhang.tool.utils;

public class DistanceUtils {


    public static String month = "";

    public static final double EARTH_RADIUS = 6378.137;
    public static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    // 计算两点间距离，返回单位是米
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double radLat1 = rad(latitude1);
        double radLat2 = rad(latitude2);
        double a = radLat1 - radLat2;
        double b = rad(longitude1) - rad(longitude2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to 0.1 m precision. For example, 1.23456789 km becomes 12346 / 10000 = 1.2346 km,
        // which is then scaled to 1234.6 m.
        s = Math.round(s * 10000) / 10000.0;
        s = s * 1000;
        return s;
    }
}
