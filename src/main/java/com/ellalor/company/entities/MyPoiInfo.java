/*
 * Extends the map SDK's PoiInfo with a keyWord field and makes the place record Parcelable so it
 * can travel between Android components. writeToParcel writes eleven values in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.ellalor.company.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

public class MyPoiInfo extends PoiInfo {
    /**
     * 城市名称
     */
    public String city;
    /**
     * 地址
     */
    public String address;
    /**
     * 地理坐标
     */
    public LatLng location;
    /**
     * 名称
     */
    public String name;
    /**
     * 邮编
     */
    public String postCode;
    /**
     * 地点类型
     */
    public PoiInfo.POITYPE type;
    /**
     * 电话号码
     */
    public String phoneNum;
    /**
     * poi唯一标识
     */
    public String uid;
    /**
     * Written first and read first in the parcel layout; it is the only field here without a
     * descriptive doc comment.
     */
    public String keyWord;

    /**
     * Reads must mirror writeToParcel exactly. Adding, removing or reordering one value on either
     * side shifts every later value and corrupts the rebuilt object.
     */
    protected MyPoiInfo(Parcel in) {
        this.keyWord = in.readString();
        this.name = in.readString();
        this.uid = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.phoneNum = in.readString();
        this.postCode = in.readString();
        this.type = (PoiInfo.POITYPE) in.readValue(PoiInfo.POITYPE.class.getClassLoader());
        this.location = in.readParcelable(LatLng.class.getClassLoader());
        // The Boolean read here is unboxed into a boolean field. This holds because writeToParcel
        // always boxes a primitive, so the value read back is never null.
        this.hasCaterDetails = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isPano = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Parcel consumers call createFromParcel to rebuild one instance; newArray returns an array of
     * the requested size with every slot null.
     */
    public static final Parcelable.Creator<MyPoiInfo> CREATOR = new Parcelable.Creator<MyPoiInfo>() {
        @Override
        public MyPoiInfo createFromParcel(Parcel in) {
            return new MyPoiInfo(in);
        }

        @Override
        public MyPoiInfo[] newArray(int size) {
            return new MyPoiInfo[size];
        }
    };

    public MyPoiInfo() {
    }

    /**
     * 是否有餐厅详情，若有,可使用PlaceDetailsSearch类检索
     */
    public boolean hasCaterDetails;
    /**
     * 是否存在覆盖内容，若有，可使用PanoramaService类检索
     */
    public boolean isPano;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyWord);
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(phoneNum);
        dest.writeString(postCode);
        dest.writeValue(type);
        dest.writeParcelable(location, 1);
        dest.writeValue(hasCaterDetails);
        dest.writeValue(isPano);

    }
}
