/*
 * Carries a list of photo data entries through an Android Parcel as a flag byte followed by the
 * list, so a null list and an empty list stay apart after the round trip.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FBSubPhoto implements Parcelable {
    List<FBPhotoData> data;

    /**
     * Leaves data null, so writing such an instance emits only the 0x00 byte and reading it back
     * gives null again.
     */
    public FBSubPhoto() {
    }

    protected FBSubPhoto(Parcel in) {
        // The flag byte must be read before the list because writeToParcel writes it first; any
        // value other than 0x01 gives null.
        if (in.readByte() == 0x01) {
            data = new ArrayList<FBPhotoData>();
            in.readList(data, FBPhotoData.class.getClassLoader());
        } else {
            data = null;
        }
    }

    public List<FBPhotoData> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (data == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(data);
        }
    }

    /**
     * This creator builds FBSubPhoto, reading the same byte-plus-list layout.
     */
    public static final Parcelable.Creator<FBSubPhoto> CREATOR = new Parcelable.Creator<FBSubPhoto>() {
        @Override
        public FBSubPhoto createFromParcel(Parcel in) {
            return new FBSubPhoto(in);
        }

        @Override
        public FBSubPhoto[] newArray(int size) {
            return new FBSubPhoto[size];
        }
    };
}
