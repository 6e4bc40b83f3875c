/*
 * Holds one chosen position, with -1 meaning nothing is chosen, and carries it through a Parcel as
 * a single int. saveChoose stores any int, removeChoose puts the -1 sentinel back, and the private
 * Parcel constructor reads back the one int that writeToParcel writes.
 */
package com.torlanix.data.model.sidebar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 紀錄Sidebar小分類選項的物件
 */
public class SideBarParentChooseItem implements Parcelable {

    public int choosePosition;
    /**
     * Sentinel for "no choice". A new item and removeChoose both set it, so callers must treat -1
     * as empty rather than as a position.
     */
    private static final int ORIGINAL_POSITION = -1;

    public SideBarParentChooseItem() {
        this.choosePosition = ORIGINAL_POSITION;
    }

    public int getChoosePosition() {
        return this.choosePosition;
    }

    public void removeChoose() {
        this.choosePosition = ORIGINAL_POSITION;
    }

    /**
     * Stores the value with no range check, so a negative number other than -1 is kept as given.
     */
    public void saveChoose(int parentPosition) {
        this.choosePosition = parentPosition;
    }

    private SideBarParentChooseItem(Parcel in) {
        super();
        this.choosePosition = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.choosePosition);
    }

    public static final Creator<SideBarParentChooseItem> CREATOR = new Creator<SideBarParentChooseItem>() {

        @Override
        public SideBarParentChooseItem createFromParcel(Parcel source) {
            return new SideBarParentChooseItem(source);
        }

        @Override
        public SideBarParentChooseItem[] newArray(int size) {
            return new SideBarParentChooseItem[size];
        }
    };
}
