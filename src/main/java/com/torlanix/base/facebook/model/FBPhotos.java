/*
 * Carries a list of attachments through an Android Parcel and keeps a null list apart from an
 * empty one by writing a flag byte before the list.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FBPhotos implements Parcelable {
    List<FBAttachment> data;

    public List<FBAttachment> getData() {
        return data;
    }

    public FBPhotos(Parcel in) {
        // A 0x01 flag means a list follows; any other value gives null. For example, an empty list
        // is written as 0x01 plus a zero-length list and reads back as an empty ArrayList, while
        // null is written as a single 0x00 byte.
        if (in.readByte() == 0x01) {
            data = new ArrayList<>();
            in.readList(data, FBAttachment.class.getClassLoader());
        } else {
            data = null;
        }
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

    public static final Creator<FBPhotos> CREATOR = new Creator<FBPhotos>() {
        @Override
        public FBPhotos createFromParcel(Parcel source) {
            return new FBPhotos(source);
        }

        @Override
        public FBPhotos[] newArray(int size) {
            return new FBPhotos[size];
        }
    };
}
