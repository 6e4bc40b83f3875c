/*
 * Pairs a member id with a list of NotifyProfile entries. writeToParcel writes the int first and
 * then the typed list, and the Parcel constructor reads them in that same order.
 * NotifyProfileReturnCode builds this class straight through its CREATOR.
 */
package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class NotifyProfileOutputData implements Parcelable {

    public NotifyProfileOutputData() {
    }

    public NotifyProfileOutputData(Parcel in, int flags) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // MemberID is written before the list, and it is 0 for an instance made with the
        // no-argument constructor.
        dest.writeInt(MemberID);
        dest.writeTypedList(APPPushProfileList);
    }

    public static final Creator<NotifyProfileOutputData> CREATOR = new Creator<NotifyProfileOutputData>() {

        public NotifyProfileOutputData createFromParcel(Parcel in) {
            return new NotifyProfileOutputData(in, 0);
        }

        public NotifyProfileOutputData[] newArray(int size) {
            return new NotifyProfileOutputData[size];
        }

    };

    private NotifyProfileOutputData(Parcel in) {
        // The int has to be read before the list, because reading the list first would consume the
        // MemberID bytes as the element count.
        MemberID = in.readInt();
        APPPushProfileList = in.createTypedArrayList(NotifyProfile.CREATOR);
    }

    public int MemberID;
    /**
     * A null list is written as -1 and is rebuilt as null.
     */
    public ArrayList<NotifyProfile> APPPushProfileList;
}
