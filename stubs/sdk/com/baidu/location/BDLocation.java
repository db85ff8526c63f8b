// Stand-in for the Baidu Location SDK's BDLocation: a position fix (made by a test and given to LocationClient.setLocation).
package com.baidu.location;

public class BDLocation {
    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float direction;
    private final String province;
    private final String city;

    /**
     * Values are fixed at construction in this stub, which has no setters; the real BDLocation is
     * filled through setters such as setLatitude.
     */
    public BDLocation(int locType, double latitude, double longitude, float direction, String province, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
        this.province = province;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getDirection() {
        return direction;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
