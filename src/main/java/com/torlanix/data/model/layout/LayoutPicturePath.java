/*
 * Describes an image location with a full URL, root URL, image path and last update time, all kept
 * as strings. It is filled by Gson from the annotated JSON keys, copied from a BffPicturePath, or
 * rebuilt from a Parcel. With no setters, values are set only by construction or by Gson.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import bff.layout.BffPicturePath;

public final class LayoutPicturePath implements Parcelable {
    public static final Parcelable.Creator<LayoutPicturePath> CREATOR = new Parcelable.Creator<LayoutPicturePath>() {
        @Override
        public LayoutPicturePath createFromParcel(Parcel source) {
            // Goes through the public two-argument constructor, whose flags value is ignored.
            return new LayoutPicturePath(source, 0);
        }

        @Override
        public LayoutPicturePath[] newArray(int size) {
            return new LayoutPicturePath[size];
        }
    };
    @SerializedName("FullUrl")
    private String mFullUrl;
    @SerializedName("RootUrl")
    private String mRootUrl;
    @SerializedName("ImagePath")
    private String mImagePath;
    @SerializedName("LastUpdatedTime")
    private String mLastUpdatedTime;

    public LayoutPicturePath() {
    }

    public LayoutPicturePath(Parcel source, int flags) {
        this(source);
    }

    /**
     * Copies the four getter values as they are, with no null defaults or checks; the argument
     * itself must not be null.
     */
    public LayoutPicturePath(@NonNull BffPicturePath bffPicturePath) {
        mFullUrl = bffPicturePath.getFullUrl();
        mRootUrl = bffPicturePath.getRootUrl();
        mImagePath = bffPicturePath.getImagePath();
        mLastUpdatedTime = bffPicturePath.getLastUpdatedTime();
    }

    private LayoutPicturePath(Parcel source) {
        mFullUrl = source.readString();
        mRootUrl = source.readString();
        mImagePath = source.readString();
        mLastUpdatedTime = source.readString();
    }

    public String getFullUrl() {
        return mFullUrl;
    }

    public String getRootUrl() {
        return mRootUrl;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public String getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings must stay in the order the private Parcel constructor reads them;
        // LayoutTemplateData writes this object inline through this method and reads it back
        // through CREATOR.
        dest.writeString(mFullUrl);
        dest.writeString(mRootUrl);
        dest.writeString(mImagePath);
        dest.writeString(mLastUpdatedTime);
    }
}
