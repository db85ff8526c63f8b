/*
 * Holds one income entry for a car, with its car number, time span text, income, user id and end
 * time, and makes it Parcelable so it can travel in an Intent or Bundle. The Parcel constructor
 * reads the five fields in the order writeToParcel writes them. CREATOR rebuilds instances on the
 * receiving side.
 */
package com.ellalor.company.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：收益
 */
public class CarUserIncome implements Parcelable {

    private String carNo;
    private String diffTime;
    private double income;
    /**
     * userId is a double, so it is parcelled with writeDouble and readDouble; changing its type
     * means changing both parcel methods.
     */
    private double userId;
    private String endTime;


    /**
     * Fields stay null or 0 until the setters run.
     */
    public CarUserIncome(){}

    /**
     * The read order must match writeToParcel: two strings, two doubles, then one string. A
     * mismatch corrupts every later field.
     */
    protected CarUserIncome(Parcel in) {
        carNo = in.readString();
        diffTime = in.readString();
        income = in.readDouble();
        userId = in.readDouble();
        endTime = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name to rebuild single instances and arrays.
     */
    public static final Creator<CarUserIncome> CREATOR = new Creator<CarUserIncome>() {
        @Override
        public CarUserIncome createFromParcel(Parcel in) {
            return new CarUserIncome(in);
        }

        @Override
        public CarUserIncome[] newArray(int size) {
            return new CarUserIncome[size];
        }
    };

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getDiffTime() {
        return diffTime;
    }

    public void setDiffTime(String diffTime) {
        this.diffTime = diffTime;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getUserId() {
        return userId;
    }

    public void setUserId(double userId) {
        this.userId = userId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carNo);
        dest.writeString(diffTime);
        dest.writeDouble(income);
        dest.writeDouble(userId);
        dest.writeString(endTime);
    }
}
