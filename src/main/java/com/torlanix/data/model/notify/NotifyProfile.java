/*
 * Describes one push setting as a GUID string, a type string and an on/off switch, all held in
 * public fields. It parcels them as two strings followed by an int, and it is the element type of
 * the lists in NotifyProfileInputData and NotifyProfileOutputData.
 */
package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

public final class NotifyProfile implements Parcelable {

    public String GUID;
    public String type;
    public boolean switchValue;

    public NotifyProfile() {
    }

    /**
     * The flags argument is ignored; CREATOR passes 0, and the call delegates to the private
     * Parcel constructor.
     */
    public NotifyProfile(Parcel in, int flags) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GUID);
        dest.writeString(type);
        // The boolean is stored as 1 or 0, and the reader treats only 1 as true, so any other int
        // reads back as false.
        dest.writeInt(switchValue ? 1 : 0);
    }

    public static final Creator<NotifyProfile> CREATOR = new Creator<NotifyProfile>() {

        public NotifyProfile createFromParcel(Parcel in) {
            return new NotifyProfile(in, 0);
        }

        public NotifyProfile[] newArray(int size) {
            return new NotifyProfile[size];
        }

    };

    private NotifyProfile(Parcel in) {
        GUID = in.readString();
        type = in.readString();
        switchValue = in.readInt() == 1;
    }
}
