/*
 * Holds an attachment image's source url and pixel size, and passes them through a Parcel.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Image of a photo attachment: its source url and size in pixels.
 */
public class FBImage implements Parcelable {
    String src;
    int height;
    int width;

    /**
     * Reads src, then height, then width back from a Parcel written by writeToParcel.
     */
    public FBImage(Parcel in) {
        src = in.readString();
        height = in.readInt();
        width = in.readInt();
    }

    public String getSrc() {
        return src;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Height goes before width, the order the Parcel constructor reads. Because both are ints, a
     * mismatch would not fail but would silently swap the size.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(src);
        dest.writeInt(height);
        dest.writeInt(width);
    }

    public static final Parcelable.Creator<FBImage> CREATOR = new Parcelable.Creator<FBImage>() {
        @Override
        public FBImage createFromParcel(Parcel in) {
            return new FBImage(in);
        }

        @Override
        public FBImage[] newArray(int size) {
            return new FBImage[size];
        }
    };
}
