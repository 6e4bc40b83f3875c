/*
 * Wraps a single image value so it can travel through an Android Parcel; writeToParcel writes that
 * one field, the Parcel constructor reads it back, and CREATOR builds instances from a Parcel.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FBMedia implements Parcelable {
    FBImage image;

    public FBImage getImage() {
        return image;
    }

    public FBMedia(Parcel in) {
        // readValue reads back the type tag that writeValue stored, so a null image comes back as
        // null.
        image = (FBImage) in.readValue(FBImage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(image);
    }

    public static final Parcelable.Creator<FBMedia> CREATOR = new Parcelable.Creator<FBMedia>() {
        @Override
        public FBMedia createFromParcel(Parcel in) {
            return new FBMedia(in);
        }

        @Override
        public FBMedia[] newArray(int size) {
            return new FBMedia[size];
        }
    };
}
