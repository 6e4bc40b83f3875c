/*
 * Describes one component of the shop home template by three strings and moves them through a
 * Parcel. ShopHomeTemplate writes and reads lists of these through CREATOR.
 */
package com.torlanix.data.model.shopapp.home;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopHomeTemplateComponent implements Parcelable {
    public String ComponentName;
    public String Type;
    public String AdCode;

    public ShopHomeTemplateComponent() {
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The three strings go out in a fixed order, and the Parcel constructor must read them back in
     * that order because the parcel stores no field names. Null strings survive as null.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ComponentName);
        dest.writeString(this.Type);
        dest.writeString(this.AdCode);
    }

    public ShopHomeTemplateComponent(Parcel in) {
        this.ComponentName = in.readString();
        this.Type = in.readString();
        this.AdCode = in.readString();
    }

    public static final Parcelable.Creator<ShopHomeTemplateComponent> CREATOR =
            new Parcelable.Creator<ShopHomeTemplateComponent>() {
                @Override public ShopHomeTemplateComponent createFromParcel(Parcel source) {
                    return new ShopHomeTemplateComponent(source);
                }

                @Override public ShopHomeTemplateComponent[] newArray(int size) {
                    return new ShopHomeTemplateComponent[size];
                }
            };
}
