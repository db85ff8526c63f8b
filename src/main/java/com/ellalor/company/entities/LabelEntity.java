/*
 * Bean for one label with an id, a description and an int state, written to and read from a Parcel
 * field by field.
 */
package com.ellalor.company.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A personality or hobby label of the profile; state 1 means selected. Parcelable so that the
 * hobby picker can hand the list back under "tags".
 */
public class LabelEntity implements Parcelable {

    private String id;
    private String des;
    private int state;

    public LabelEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, des, then state. Changing one order
     * without the other misreads every field after the change.
     */
    protected LabelEntity(Parcel in) {
        id = in.readString();
        des = in.readString();
        state = in.readInt();
    }

    /**
     * CREATOR is the static field Android uses to rebuild instances, and whole arrays through
     * newArray, when a list of labels is read back from a Parcel.
     */
    public static final Creator<LabelEntity> CREATOR = new Creator<LabelEntity>() {
        @Override
        public LabelEntity createFromParcel(Parcel in) {
            return new LabelEntity(in);
        }

        @Override
        public LabelEntity[] newArray(int size) {
            return new LabelEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(des);
        dest.writeInt(state);
    }
}
