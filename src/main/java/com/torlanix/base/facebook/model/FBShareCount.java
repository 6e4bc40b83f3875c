/*
 * Keeps a share count as a String rather than a number and passes it through an Android Parcel
 * with writeString and readString, so a null or non-numeric value comes back as it was written.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FBShareCount implements Parcelable {
    String count;

    public FBShareCount(Parcel in) {
        count = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(count);
    }

    public static final Parcelable.Creator<FBShareCount> CREATOR = new Parcelable.Creator<FBShareCount>() {
        @Override
        public FBShareCount createFromParcel(Parcel in) {
            return new FBShareCount(in);
        }

        @Override
        public FBShareCount[] newArray(int size) {
            return new FBShareCount[size];
        }
    };
}
