/*
 * Holds advert display and share details (advert url, id, third-party url, advert id, url, and
 * share title, text and link) and makes them Parcelable. The Parcel constructor and writeToParcel
 * handle the eight fields in one fixed order. CREATOR rebuilds instances on the receiving side.
 */
package com.ellalor.company.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Data implements Parcelable {

    public String adverturl;
    public int id;
    public String thirdpartyurl;
    public String advertid;
    public String url;

    public String sharetitle;

    public String sharetext;

    public String sharelink;

    /**
     * Reads in writeToParcel order, where id is the only int among the strings; reading it as a
     * string would shift every later field.
     */
    protected Data(Parcel in) {
        adverturl = in.readString();
        id = in.readInt();
        thirdpartyurl = in.readString();
        advertid = in.readString();
        url = in.readString();
        sharetitle = in.readString();
        sharetext = in.readString();
        sharelink = in.readString();
    }

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    /**
     * A null string field prints as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "Data{" +
                "adverturl='" + adverturl + '\'' +
                ", id=" + id +
                ", thirdpartyurl='" + thirdpartyurl + '\'' +
                ", advertid='" + advertid + '\'' +
                ", url='" + url + '\'' +
                ", sharetitle='" + sharetitle + '\'' +
                ", sharetext='" + sharetext + '\'' +
                ", sharelink='" + sharelink + '\'' +
                '}';
    }

    /**
     * Leaves every string null and id 0.
     */
    public Data() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adverturl);
        dest.writeInt(id);
        dest.writeString(thirdpartyurl);
        dest.writeString(advertid);
        dest.writeString(url);
        dest.writeString(sharetitle);
        dest.writeString(sharetext);
        dest.writeString(sharelink);

    }
}
