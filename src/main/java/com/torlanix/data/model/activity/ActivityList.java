/*
 * API response wrapper for a list of activities under Data, with Message and ReturnCode. It
 * parcels the two strings and then the list as typed items, and the constructor reads them back in
 * the same order.
 */
package com.torlanix.data.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActivityList implements Parcelable {
    private static final String FIELD_MESSAGE = "Message";
    private static final String FIELD_DATA = "Data";
    private static final String FIELD_RETURN_CODE = "ReturnCode";

    @SerializedName(FIELD_DATA)
    private ArrayList<ActivityListData> mDatum;

    @SerializedName(FIELD_MESSAGE)
    private String mMessage;

    @SerializedName(FIELD_RETURN_CODE)
    private String mReturnCode;

    public ArrayList<ActivityListData> getActivityListData() {
        return mDatum;
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    public ActivityList(Parcel in) {
        this.mMessage = in.readString();
        this.mReturnCode = in.readString();
        // Builds each element with ActivityListData.CREATOR; a list written as null reads back as
        // null, and an empty one reads back as an empty list.
        this.mDatum = in.createTypedArrayList(ActivityListData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // mMessage has no getter but is still parceled, so both sides must keep this slot.
        out.writeString(mMessage);
        out.writeString(mReturnCode);
        out.writeTypedList(mDatum);
    }

    public static final Parcelable.Creator<ActivityList> CREATOR = new Parcelable.Creator<ActivityList>() {
        @Override
        public ActivityList createFromParcel(Parcel parcel) {
            return new ActivityList(parcel);
        }

        @Override
        public ActivityList[] newArray(int i) {
            return new ActivityList[i];
        }
    };
}
