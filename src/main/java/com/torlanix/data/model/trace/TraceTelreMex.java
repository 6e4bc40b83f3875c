/*
 * Pairs a message with a list of TraceSalePage entries and moves both through a Parcel, message
 * first and list second. TraceSalePage.CREATOR rebuilds each entry on read.
 */
package com.torlanix.data.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class TraceTelreMex implements Parcelable {
    public String msg;
    /**
     * Declared as List, but a copy read from a Parcel is always an ArrayList, or null if null was
     * written.
     */
    public List<TraceSalePage> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeTypedList(data);
    }

    public TraceTelreMex() {

    }

    private TraceTelreMex(Parcel in) {
        this.msg = in.readString();
        data = in.createTypedArrayList(TraceSalePage.CREATOR);
    }

    public static final Creator<TraceTelreMex> CREATOR
            = new Creator<TraceTelreMex>() {

        @Override
        public TraceTelreMex createFromParcel(Parcel source) {
            return new TraceTelreMex(source);
        }

        @Override
        public TraceTelreMex[] newArray(int size) {
            return new TraceTelreMex[size];
        }
    };
}
