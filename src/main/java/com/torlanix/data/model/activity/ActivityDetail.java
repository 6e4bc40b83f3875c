/*
 * API response wrapper holding a message, a return code and one ActivityDetailData under the JSON
 * keys Message, ReturnCode and Data. It parcels the two strings first and then the data object,
 * and the Parcel constructor reads them in that same order.
 */
package com.torlanix.data.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActivityDetail implements Parcelable {

    private static final String FIELD_MESSAGE = "Message";
    private static final String FIELD_DATA = "Data";
    private static final String FIELD_RETURN_CODE = "ReturnCode";

    @SerializedName(FIELD_DATA)
    private ActivityDetailData mDatum;

    @SerializedName(FIELD_MESSAGE)
    private String mMessage;

    @SerializedName(FIELD_RETURN_CODE)
    private String mReturnCode;

    public ActivityDetailData getActivityDataDetail() {
        return mDatum;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    public ActivityDetail(Parcel in) {
        this.mMessage = in.readString();
        this.mReturnCode = in.readString();
        // readValue reads the type tag that writeValue stored, so a null mDatum round-trips as
        // null; the class loader lets it find ActivityDetailData's CREATOR.
        this.mDatum = (ActivityDetailData) in.readValue(ActivityDetailData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(mMessage);
        out.writeString(mReturnCode);
        out.writeValue(mDatum);
    }

    public static final Parcelable.Creator<ActivityDetail> CREATOR = new Parcelable.Creator<ActivityDetail>() {
        @Override
        public ActivityDetail createFromParcel(Parcel parcel) {
            return new ActivityDetail(parcel);
        }

        @Override
        public ActivityDetail[] newArray(int i) {
            return new ActivityDetail[i];
        }
    };
}
