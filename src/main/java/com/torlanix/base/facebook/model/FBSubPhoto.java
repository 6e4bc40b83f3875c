package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes a presence byte then the list, the same layout FBPhotos uses.
 */
public class FBSubPhoto implements Parcelable {
    List<FBPhotoData> data;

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
     * This creator builds FBPhotos, not FBSubPhoto, so unparceling this type yields an FBPhotos
     * that reads the same byte-plus-list layout.
     */
    public static final Parcelable.Creator<FBPhotos> CREATOR = new Parcelable.Creator<FBPhotos>() {
        @Override
        public FBPhotos createFromParcel(Parcel in) {
            return new FBPhotos(in);
        }

        @Override
        public FBPhotos[] newArray(int size) {
            return new FBPhotos[size];
        }
    };
}
