/*
 * Carries the before and after paging cursors of a feed page so they can be passed in a Parcel.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging cursors of a Graph API list: before points at the first item, after at the last.
 */
public class FBCursors implements Parcelable {
    String before;
    String after;

    public FBCursors(Parcel in) {
        before = in.readString();
        after = in.readString();
    }

    public String getBefore() {
        return before;
    }

    public String getAfter() {
        return after;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two cursors are written before, then after, which is the order the Parcel constructor
     * reads them. Because both are strings, swapping the order on either side would exchange them
     * without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(before);
        dest.writeString(after);
    }

    public static final Parcelable.Creator<FBCursors> CREATOR = new Parcelable.Creator<FBCursors>() {
        @Override
        public FBCursors createFromParcel(Parcel in) {
            return new FBCursors(in);
        }

        @Override
        public FBCursors[] newArray(int size) {
            return new FBCursors[size];
        }
    };
}
