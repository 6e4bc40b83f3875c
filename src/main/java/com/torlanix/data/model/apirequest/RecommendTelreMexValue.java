/*
 * Carries a shop id, an orderby string, a start index, a max count and a list of Integer cid
 * values across an Android Parcel. writeToParcel writes these five fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, so any
 * change to one must be made to the other.
 */
package com.torlanix.data.model.apirequest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecommendTelreMexValue implements Parcelable {

    public int shopId;
    public String orderby;
    public int startIndex;
    public int maxCount;
    public List<Integer> cidList;

    public RecommendTelreMexValue() {
    }

    public RecommendTelreMexValue(Parcel in) {
        shopId = in.readInt();
        orderby = in.readString();
        startIndex = in.readInt();
        maxCount = in.readInt();
        // A fresh list is assigned before readList fills it, so cidList is never null after
        // unparceling, even when it was null on the writing side.
        cidList = new ArrayList<>();
        in.readList(this.cidList, Integer.class.getClassLoader());
    }

    public static final Creator<RecommendTelreMexValue> CREATOR = new Creator<RecommendTelreMexValue>() {
        @Override
        public RecommendTelreMexValue createFromParcel(Parcel in) {
            return new RecommendTelreMexValue(in);
        }

        @Override
        public RecommendTelreMexValue[] newArray(int size) {
            return new RecommendTelreMexValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(shopId);
        parcel.writeString(orderby);
        parcel.writeInt(startIndex);
        parcel.writeInt(maxCount);
        parcel.writeList(cidList);
    }
}
