/*
 * Keeps one child card of a multi-link post and moves it through a Parcel. Its fields are public
 * and are filled from the post's child_attachments array.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One card of a link post with several links: its link, picture and title.
 */
public class FBChildAttachment implements Parcelable {
    public String link;
    public String picture;
    public String name;

    public FBChildAttachment(Parcel in) {
        link = in.readString();
        picture = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes link, picture and name in the order the Parcel constructor reads them back. A null
     * string survives the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(picture);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<FBChildAttachment> CREATOR = new Parcelable.Creator<FBChildAttachment>() {
        @Override
        public FBChildAttachment createFromParcel(Parcel in) {
            return new FBChildAttachment(in);
        }

        @Override
        public FBChildAttachment[] newArray(int size) {
            return new FBChildAttachment[size];
        }
    };
}
