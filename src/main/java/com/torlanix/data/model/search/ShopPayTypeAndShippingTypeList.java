/*
 * Wraps a PayAndShippingList payload in Data, together with ReturnCode and Message. writeToParcel
 * writes ReturnCode, Data and Message, and the Parcel constructor reads them back in the same
 * order. The pay and shipping lists inside Data are written and read by PayAndShippingList itself.
 */
package com.torlanix.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopPayTypeAndShippingTypeList implements Parcelable {

    public String ReturnCode;
    public PayAndShippingList Data;
    public String Message;

    public static final Creator<ShopPayTypeAndShippingTypeList> CREATOR = new Creator<ShopPayTypeAndShippingTypeList>() {
        @Override
        public ShopPayTypeAndShippingTypeList createFromParcel(Parcel source) {
            return new ShopPayTypeAndShippingTypeList(source);
        }

        @Override
        public ShopPayTypeAndShippingTypeList[] newArray(int size) {
            return new ShopPayTypeAndShippingTypeList[size];
        }
    };

    public ShopPayTypeAndShippingTypeList() {

    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        // writeParcelable records the class name of Data; a null Data is written as null and comes
        // back as null.
        dest.writeParcelable(this.Data, flags);
        dest.writeString(this.Message);
    }

    public ShopPayTypeAndShippingTypeList(Parcel in) {
        this.ReturnCode = in.readString();
        // The PayAndShippingList class loader lets readParcelable find and use the CREATOR of
        // PayAndShippingList.
        this.Data = in.readParcelable(PayAndShippingList.class.getClassLoader());
        this.Message = in.readString();
    }

}
