/*
 * Holds a server reply made of a return code, a message and a ShopContractSettingData payload, and
 * passes the whole reply through an Android Parcel. The payload is written with its class name so
 * its CREATOR can rebuild it, and a null payload comes back as null.
 */
package com.torlanix.data.model.shopapp;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopContractSetting implements Parcelable {
    public String ReturnCode;
    public ShopContractSettingData Data;
    public String Message;

    public ShopContractSetting() {
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        dest.writeParcelable(this.Data, flags);
        dest.writeString(this.Message);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so any change to one side
     * must be mirrored on the other.
     */
    public ShopContractSetting(Parcel in) {
        this.ReturnCode = in.readString();
        this.Data = in.readParcelable(ShopContractSettingData.class.getClassLoader());
        this.Message = in.readString();
    }

    public static final Parcelable.Creator<ShopContractSetting> CREATOR =
            new Parcelable.Creator<ShopContractSetting>() {
                @Override public ShopContractSetting createFromParcel(Parcel source) {
                    return new ShopContractSetting(source);
                }

                @Override public ShopContractSetting[] newArray(int size) {
                    return new ShopContractSetting[size];
                }
            };
}
