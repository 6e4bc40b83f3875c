/*
 * Groups a media value, a target value and two strings, type and url, so they can travel through
 * an Android Parcel. writeToParcel writes them in field order, and the Parcel constructor must
 * read them back in that same order, because a Parcel stores no field names.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FBPhotoData implements Parcelable {
    FBMedia   media;
    FBTarget  target;
    String    type;
    String    url;

    public FBMedia getMedia() {
        return media;
    }

    public FBPhotoData(Parcel in) {
        media = (FBMedia) in.readValue(FBMedia.class.getClassLoader());
        target = (FBTarget) in.readValue(FBTarget.class.getClassLoader());
        // The strings use readString to match the writeString calls; swapping these two reads
        // would put the type into url.
        type = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(media);
        dest.writeValue(target);
        dest.writeString(type);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<FBPhotoData> CREATOR = new Parcelable.Creator<FBPhotoData>() {
        @Override
        public FBPhotoData createFromParcel(Parcel in) {
            return new FBPhotoData(in);
        }

        @Override
        public FBPhotoData[] newArray(int size) {
            return new FBPhotoData[size];
        }
    };
}
