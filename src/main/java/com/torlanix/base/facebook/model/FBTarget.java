/*
 * Holds the object id and url an attachment points at. It travels inside FBAttachment's Parcel
 * through writeValue, which needs it to be Parcelable.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a photo attachment points at: the object id and its page url.
 */
public class FBTarget implements Parcelable {
    String id;
    String url;

    public FBTarget(Parcel in) {
        id = in.readString();
        url = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, then url, the order the Parcel constructor reads them. Either may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<FBTarget> CREATOR = new Parcelable.Creator<FBTarget>() {
        @Override
        public FBTarget createFromParcel(Parcel in) {
            return new FBTarget(in);
        }

        @Override
        public FBTarget[] newArray(int size) {
            return new FBTarget[size];
        }
    };
}
