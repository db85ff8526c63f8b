/*
 * Describes one route record and moves it between Android components as a Parcel. The record holds
 * distance, income and oil, start and end points and times, ids, status values and two notes.
 * writeToParcel and the protected Parcel constructor handle the fifteen fields in one fixed order.
 * CREATOR, also reachable through getCREATOR, rebuilds single objects or arrays from that data.
 * toString prints every field and wraps the String values in single quotes.
 */
package com.ellalor.company.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteOilEntity implements Parcelable {

    /**
     * Numeric fields default to 0 and Strings to null until set; Parcel writes a null String and
     * reads it back as null.
     */
    private int delFlag;
    /**
     * distance, income and oil are primitive doubles, so an unset value cannot be told apart from
     * 0.0.
     */
    private double distance;
    private String endPointName;
    private String endTime;
    private double income;
    private String note;
    private double oil;
    private int routeId;
    private int routeStatus;
    private String startPointName;
    private String startTime;
    private int userId;
    private int userType;
    private String note2;
    private int id;

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getEndPointName() {
        return endPointName;
    }

    public void setEndPointName(String endPointName) {
        this.endPointName = endPointName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getOil() {
        return oil;
    }

    public void setOil(double oil) {
        this.oil = oil;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public int getRouteStatus() {
        return routeStatus;
    }

    public void setRouteStatus(int routeStatus) {
        this.routeStatus = routeStatus;
    }

    public String getStartPointName() {
        return startPointName;
    }

    public void setStartPointName(String startPointName) {
        this.startPointName = startPointName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getNote2() {
        return note2;
    }

    public void setNote2(String note2) {
        this.note2 = note2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Static accessor for the same CREATOR instance; the Android framework itself reads the field
     * directly when unparcelling.
     */
    public static Creator<RouteOilEntity> getCREATOR() {
        return CREATOR;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the Parcel layout, and the constructor below must read the same types
        // in the same positions. For example, the third value is endPointName as a String.
        // Inserting a field here without inserting it there misaligns every later read.
        dest.writeInt(this.delFlag);
        dest.writeDouble(this.distance);
        dest.writeString(this.endPointName);
        dest.writeString(this.endTime);
        dest.writeDouble(this.income);
        dest.writeString(this.note);
        dest.writeDouble(this.oil);
        dest.writeInt(this.routeId);
        dest.writeInt(this.routeStatus);
        dest.writeString(this.startPointName);
        dest.writeString(this.startTime);
        dest.writeInt(this.userId);
        dest.writeInt(this.userType);
        dest.writeString(this.note2);
        dest.writeInt(this.id);
    }

    /**
     * Public no-argument constructor that leaves every field at its default, for callers that fill
     * the record through setters.
     */
    public RouteOilEntity() {
    }

    /**
     * Protected so that only CREATOR, subclasses or package code build instances from a Parcel. It
     * assumes the Parcel is positioned at the first value that writeToParcel wrote.
     */
    protected RouteOilEntity(Parcel in) {
        this.delFlag = in.readInt();
        this.distance = in.readDouble();
        this.endPointName = in.readString();
        this.endTime = in.readString();
        this.income = in.readDouble();
        this.note = in.readString();
        this.oil = in.readDouble();
        this.routeId = in.readInt();
        this.routeStatus = in.readInt();
        this.startPointName = in.readString();
        this.startTime = in.readString();
        this.userId = in.readInt();
        this.userType = in.readInt();
        this.note2 = in.readString();
        this.id = in.readInt();
    }

    /**
     * Declared after getCREATOR, but as a static final field it is initialised when the class is
     * initialised, before getCREATOR can run.
     */
    public static final Creator<RouteOilEntity> CREATOR = new Creator<RouteOilEntity>() {
        @Override
        public RouteOilEntity createFromParcel(Parcel source) {
            return new RouteOilEntity(source);
        }

        @Override
        public RouteOilEntity[] newArray(int size) {
            return new RouteOilEntity[size];
        }
    };

    /**
     * String fields are printed inside quotes and numbers are printed bare. A null note therefore
     * appears as note='null', which looks the same as the text "null".
     */
    @Override
    public String toString() {
        return "RouteOilEntity{" +
                "delFlag=" + delFlag +
                ", distance=" + distance +
                ", endPointName='" + endPointName + '\'' +
                ", endTime='" + endTime + '\'' +
                ", income=" + income +
                ", note='" + note + '\'' +
                ", oil=" + oil +
                ", routeId=" + routeId +
                ", routeStatus=" + routeStatus +
                ", startPointName='" + startPointName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", userId=" + userId +
                ", userType=" + userType +
                ", note2='" + note2 + '\'' +
                ", id=" + id +
                '}';
    }
}
