/*
 * Holds two strings, TypeDef and TypeDefDesc, and serves as the element type of both lists in
 * PayAndShippingList. writeToParcel writes the two strings and the Parcel constructor reads them
 * back in the same fixed order.
 */
package com.torlanix.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

public class PayAndShippingType implements Parcelable {
    public String TypeDef;
    public String TypeDefDesc;

    public static final Creator<PayAndShippingType> CREATOR = new Creator<PayAndShippingType>() {
        @Override
        public PayAndShippingType createFromParcel(Parcel source) {
            return new PayAndShippingType(source);
        }

        @Override
        public PayAndShippingType[] newArray(int size) {
            return new PayAndShippingType[size];
        }
    };

    public PayAndShippingType() {

    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // TypeDef is written first and TypeDefDesc second, matching the reads in the Parcel
        // constructor; null strings are allowed and come back as null.
        dest.writeString(this.TypeDef);
        dest.writeString(this.TypeDefDesc);
    }

    public PayAndShippingType(Parcel in) {
        this.TypeDef = in.readString();
        this.TypeDefDesc = in.readString();
    }


}
