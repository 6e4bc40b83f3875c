/*
 * Holds one cursors value and moves it through an Android Parcel: writeToParcel writes it with
 * writeValue, and the Parcel constructor that CREATOR calls reads it back.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FBPaging implements Parcelable {
    FBCursors cursors;

    public FBPaging(Parcel in) {
        // The field is package-private and has no getter, so only code in this package can read
        // it.
        cursors = (FBCursors) in.readValue(FBCursors.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cursors);
    }

    public static final Parcelable.Creator<FBPaging> CREATOR = new Parcelable.Creator<FBPaging>() {
        @Override
        public FBPaging createFromParcel(Parcel in) {
            return new FBPaging(in);
        }

        @Override
        public FBPaging[] newArray(int size) {
            return new FBPaging[size];
        }
    };
}
