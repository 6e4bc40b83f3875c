/*
 * Wraps a message string and a list of TraceShop records for parceling. msg is written first and
 * the list second through writeTypedList, and the constructor reads them back in that order.
 * TraceShop.CREATOR rebuilds each element.
 */
package com.torlanix.data.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TraceShopList implements Parcelable {
    public ArrayList<TraceShop> data;
    public String msg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeTypedList(data);
    }

    public TraceShopList() {

    }

    private TraceShopList(Parcel in) {
        this.msg = in.readString();
        // createTypedArrayList mirrors writeTypedList. A null list written on the sending side
        // comes back as null here, not as an empty list.
        data = in.createTypedArrayList(TraceShop.CREATOR);
    }

    public static final Creator<TraceShopList> CREATOR
            = new Creator<TraceShopList>() {

        @Override
        public TraceShopList createFromParcel(Parcel source) {
            return new TraceShopList(source);
        }

        @Override
        public TraceShopList[] newArray(int size) {
            return new TraceShopList[size];
        }
    };
}
