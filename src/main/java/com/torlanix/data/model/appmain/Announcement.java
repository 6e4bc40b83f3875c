/*
 * Wraps a list of AnnouncementAction items so that they can cross an Android Parcel. writeToParcel
 * writes a presence byte and then the list, or only a 0 byte when the list is null. The Parcel
 * constructor reads that byte to decide whether to rebuild the list or restore null, so a null
 * list comes back as null rather than as an empty list.
 */
package com.torlanix.data.model.appmain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告 | Announcement
 */
public class Announcement implements Parcelable {

    /**
     * Starts empty, so getActions on a newly built Announcement returns an empty list, but
     * setActions or unparceling can leave this field null.
     */
    private List<AnnouncementAction> Actions = new ArrayList<>();

    public List<AnnouncementAction> getActions() {
        return Actions;
    }

    public void setActions(List<AnnouncementAction> actions) {
        Actions = actions;
    }

    public Announcement() {

    }

    public Announcement(Parcel in) {
        // Only the exact byte 1 means a list follows; any other byte value yields a null Actions.
        if (in.readByte() == 0x01) {
            Actions = new ArrayList<>();
            in.readList(Actions, AnnouncementAction.class.getClassLoader());
        } else {
            Actions = null;
        }
    }

    public static final Parcelable.Creator<Announcement> CREATOR = new Parcelable.Creator<Announcement>() {

        @Override
        public Announcement createFromParcel(Parcel parcel) {
            return new Announcement(parcel);
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (Actions == null) {
            out.writeByte((byte) (0x00));
        } else {
            out.writeByte((byte) (0x01));
            out.writeList(Actions);
        }
    }

}
