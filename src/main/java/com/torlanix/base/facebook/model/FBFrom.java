/*
 * Holds a post's author id and name, and carries them in a Parcel so FBData can nest the author
 * with writeValue.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Author of a post: the page's id and name.
 */
public class FBFrom implements Parcelable {
    String id;
    String name;

    public FBFrom(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The id is written before the name, matching the read order of the Parcel constructor. Either
     * one may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<FBFrom> CREATOR = new Parcelable.Creator<FBFrom>() {
        @Override
        public FBFrom createFromParcel(Parcel in) {
            return new FBFrom(in);
        }

        @Override
        public FBFrom[] newArray(int size) {
            return new FBFrom[size];
        }
    };
}
