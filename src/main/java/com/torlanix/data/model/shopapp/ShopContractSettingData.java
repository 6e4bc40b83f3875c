/*
 * Wraps a single CRM-enabled flag as a Parcelable so it can be nested inside ShopContractSetting.
 */
package com.torlanix.data.model.shopapp;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopContractSettingData implements Parcelable {
    public boolean IsCRMEnabled;

    public ShopContractSettingData() {
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.IsCRMEnabled ? (byte) 1 : (byte) 0);
    }

    public ShopContractSettingData(Parcel in) {
        // Any non-zero byte reads as true, so a 1 written above comes back as true and a 0 as
        // false.
        this.IsCRMEnabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ShopContractSettingData> CREATOR =
            new Parcelable.Creator<ShopContractSettingData>() {
                @Override public ShopContractSettingData createFromParcel(Parcel source) {
                    return new ShopContractSettingData(source);
                }

                @Override public ShopContractSettingData[] newArray(int size) {
                    return new ShopContractSettingData[size];
                }
            };
}
