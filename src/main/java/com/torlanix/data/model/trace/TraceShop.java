/*
 * Shop record with an id, name, logo URL and date string. It is parceled in the order id, name,
 * logo, date, and the private constructor reads the fields back in that same order. Parcel reads
 * are positional, so any change to one side must be mirrored on the other.
 */
package com.torlanix.data.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

public final class TraceShop implements Parcelable {
    public String DateTime;
    public String ShopLogoUrl;
    public String ShopName;
    public int ShopId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ShopId);
        dest.writeString(ShopName);
        dest.writeString(ShopLogoUrl);
        dest.writeString(DateTime);
    }

    public TraceShop() {

    }

    /**
     * The read order matches writeToParcel exactly. Swapping two string reads would exchange their
     * values without any error.
     */
    private TraceShop(Parcel in) {
        this.ShopId = in.readInt();
        this.ShopName = in.readString();
        this.ShopLogoUrl = in.readString();
        this.DateTime = in.readString();
    }

    public static final Creator<TraceShop> CREATOR = new Creator<TraceShop>() {

        @Override
        public TraceShop createFromParcel(Parcel source) {
            return new TraceShop(source);
        }

        @Override
        public TraceShop[] newArray(int size) {
            return new TraceShop[size];
        }
    };
}
