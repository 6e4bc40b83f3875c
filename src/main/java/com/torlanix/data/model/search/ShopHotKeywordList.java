/*
 * Wraps a list of strings in Data, together with ReturnCode and Message. writeToParcel writes
 * ReturnCode, then Data, then Message, and the Parcel constructor reads them back in the same
 * order.
 */
package com.torlanix.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShopHotKeywordList implements Parcelable {

    public String ReturnCode;
    public ArrayList<String> Data;
    public String Message;

    public static final Creator<ShopHotKeywordList> CREATOR = new Creator<ShopHotKeywordList>() {
        @Override
        public ShopHotKeywordList createFromParcel(Parcel source) {
            return new ShopHotKeywordList(source);
        }

        @Override
        public ShopHotKeywordList[] newArray(int size) {
            return new ShopHotKeywordList[size];
        }
    };

    public ShopHotKeywordList() {

    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        // writeStringList writes a count followed by each string. On the reading side,
        // createStringArrayList builds a new ArrayList from them, and a null list comes back as
        // null.
        dest.writeStringList(this.Data);
        dest.writeString(this.Message);
    }

    public ShopHotKeywordList(Parcel in) {
        this.ReturnCode = in.readString();
        this.Data = in.createStringArrayList();
        this.Message = in.readString();
    }

}
