/*
 * Wraps a single list of NotifyProfile entries. The list is parcelled with writeTypedList and
 * rebuilt by createTypedArrayList using NotifyProfile.CREATOR, so each element is written without
 * its class name.
 */
package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class NotifyProfileInputData implements Parcelable {

    public NotifyProfileInputData() {
    }

    public NotifyProfileInputData(Parcel in, int flags) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count and then each element; a null list is written as
        // -1 and comes back as null, and a null element is read back as null.
        dest.writeTypedList(appPushProfileDataEntites);
    }

    public static final Creator<NotifyProfileInputData> CREATOR = new Creator<NotifyProfileInputData>() {

        public NotifyProfileInputData createFromParcel(Parcel in) {
            return new NotifyProfileInputData(in, 0);
        }

        public NotifyProfileInputData[] newArray(int size) {
            return new NotifyProfileInputData[size];
        }

    };

    private NotifyProfileInputData(Parcel in) {
        // NotifyProfile.CREATOR must be supplied here because writeTypedList stored no class names
        // for the elements.
        appPushProfileDataEntites = in.createTypedArrayList(NotifyProfile.CREATOR);
    }

    /**
     * This list is null after the no-argument constructor until a caller assigns it.
     */
    public ArrayList<NotifyProfile> appPushProfileDataEntites;
}
