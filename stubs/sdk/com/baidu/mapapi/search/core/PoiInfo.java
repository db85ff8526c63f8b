// Stand-in for the Baidu Map SDK's PoiInfo: one place found by a POI search.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the Baidu SDK's PoiInfo, this stub has no CREATOR, so a parcelled PoiInfo cannot be read
 * back.
 */
public class PoiInfo implements Parcelable {
    public enum POITYPE { POINT }

    public String name;
    public String uid;
    public String address;
    public String city;
    public String phoneNum;
    public String postCode;
    public POITYPE type;
    public LatLng location;
    public boolean hasCaterDetails;
    public boolean isPano;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(phoneNum);
        dest.writeString(postCode);
        dest.writeValue(type);
        dest.writeParcelable(location, flags);
        dest.writeValue(hasCaterDetails);
        dest.writeValue(isPano);
    }
}
