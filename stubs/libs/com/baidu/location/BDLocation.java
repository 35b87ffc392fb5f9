// A plain stand-in for Baidu's BDLocation (the location SDK is not served by any registry): a fix
// taken from a setting, the system properties location.latitude, location.longitude,
// location.citycode and location.city (default: central Hangzhou).
package com.baidu.location;

import java.util.Locale;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String cityCode;
    private final String city;
    private final String addrStr;

    private BDLocation(double latitude, double longitude, String cityCode, String city, boolean withAddress) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityCode = cityCode;
        this.city = city;
        this.addrStr = withAddress
                ? String.format(Locale.US, "%s (%.6f, %.6f)", city, latitude, longitude) : null;
    }

    /** Stand-in only: the configured fix, as LocationClient and the search stand-ins report it. */
    public static BDLocation fromSettings(boolean withAddress) {
        return new BDLocation(
                Double.parseDouble(System.getProperty("location.latitude", "30.274085")),
                Double.parseDouble(System.getProperty("location.longitude", "120.155070")),
                System.getProperty("location.citycode", "179"),
                System.getProperty("location.city", "杭州市"), withAddress);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return "在" + city + "附近";
    }
}
