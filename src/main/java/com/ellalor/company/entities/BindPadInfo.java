/*
 * Holds ten public string fields with connection, phone, city and vehicle details plus a message
 * and result code, and makes them Parcelable so the object can pass between Android components.
 * writeToParcel and the Parcel constructor handle the ten strings in the same fixed order. CREATOR
 * rebuilds instances from that stream.
 */
package com.ellalor.company.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class BindPadInfo implements Parcelable {

    public String msg;

    public String ssid;

    public String phone;

    public String lte_4g; //4G网速

    public String city_name;//城市名称

    public String car_no;  //车牌号

    public String car_type;   //车辆品牌

    public String car_type_series; //车辆车系

    public String car_type_no; //车辆型号

    public String result;   //返回码

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field must change both, or the values shift into the wrong fields.
     */
    protected BindPadInfo(Parcel in) {
        msg = in.readString();
        ssid = in.readString();
        phone = in.readString();
        lte_4g = in.readString();
        city_name = in.readString();
        car_no = in.readString();
        car_type = in.readString();
        car_type_series = in.readString();
        car_type_no = in.readString();
        result = in.readString();

    }

    /**
     * Leaves every field null, for code that fills the public fields directly.
     */
    public BindPadInfo(){

    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel single objects and
     * arrays of this type.
     */
    public static final Creator<BindPadInfo> CREATOR = new Creator<BindPadInfo>() {
        @Override
        public BindPadInfo createFromParcel(Parcel in) {
            return new BindPadInfo(in);
        }

        @Override
        public BindPadInfo[] newArray(int size) {
            return new BindPadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(msg);
        out.writeString(ssid);
        out.writeString(phone);
        out.writeString(lte_4g);
        out.writeString(city_name);
        out.writeString(car_no);
        out.writeString(car_type);
        out.writeString(car_type_series);
        out.writeString(car_type_no);
        out.writeString(result);
    }

    /**
     * String concatenation prints a null field as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "BindPadInfo{" +
                "msg='" + msg + '\'' +
                ", ssid='" + ssid + '\'' +
                ", phone='" + phone + '\'' +
                ", lte_4g='" + lte_4g + '\'' +
                ", city_name='" + city_name + '\'' +
                ", car_no='" + car_no + '\'' +
                ", car_type='" + car_type + '\'' +
                ", car_type_series='" + car_type_series + '\'' +
                ", car_type_no='" + car_type_no + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
