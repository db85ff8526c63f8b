/*
 * Plain bean for one position fix: latitude, longitude (spelled longtitude) and direction, all
 * doubles that read 0 when never set.
 */
package com.ellalor.company.entities;

/**
 * One position fix handed from LocationManager to its observers.
 */
public class LocationInfo {
    private double latitude;
    /**
     * The spelling is part of the property name, so getLongtitude and setLongtitude are the
     * accessors callers must use.
     */
    private double longtitude;
    private double direction;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }
}
