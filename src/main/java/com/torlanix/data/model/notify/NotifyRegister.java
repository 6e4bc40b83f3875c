package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

public final class NotifyRegister implements Parcelable {

    public String UDID;
    public String token;
    public int ShopID;

    public String PlatformID;

    public String AdvertisingId;

    public String appVer;

    public NotifyRegister() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotifyRegister> CREATOR = new Creator<NotifyRegister>() {

        public NotifyRegister createFromParcel(Parcel in) {
            return new NotifyRegister(in);
        }

        public NotifyRegister[] newArray(int size) {
            return new NotifyRegister[size];
        }

    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is UDID, ShopID, PlatformID, token, AdvertisingId, appVer, which differs from
        // the order the fields are declared. The Parcel constructor follows this write order, not
        // the declaration order.
        dest.writeString(UDID);
        dest.writeInt(ShopID);
        dest.writeString(PlatformID);
        dest.writeString(token);
        dest.writeString(AdvertisingId);
        dest.writeString(appVer);
    }

    /**
     * Each read here has to stay at the same step as its write in writeToParcel, because Parcel
     * values carry no names.
     */
    public NotifyRegister(Parcel in) {
        UDID = in.readString();
        ShopID = in.readInt();
        PlatformID = in.readString();
        token = in.readString();
        AdvertisingId = in.readString();
        appVer = in.readString();
    }
}
