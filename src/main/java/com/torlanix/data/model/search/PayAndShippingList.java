/*
 * Holds a list of pay types and a list of shipping types, both made of PayAndShippingType entries,
 * and carries them across a Parcel. writeToParcel writes the pay list and then the shipping list,
 * and the Parcel constructor reads them back in that same order. A change to the order in one
 * place must be matched in the other. ShopPayTypeAndShippingTypeList carries this object as its
 * Data.
 */
package com.torlanix.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PayAndShippingList implements Parcelable {

    public ArrayList<PayAndShippingType> PayTypeList;
    public ArrayList<PayAndShippingType> ShippingTypeList;

    public static final Creator<PayAndShippingList> CREATOR = new Creator<PayAndShippingList>() {
        @Override
        public PayAndShippingList createFromParcel(Parcel source) {
            return new PayAndShippingList(source);
        }

        @Override
        public PayAndShippingList[] newArray(int size) {
            return new PayAndShippingList[size];
        }
    };

    public PayAndShippingList() {

    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element through writeValue, which also records the element's class
        // name; that is why reading needs PayAndShippingType's class loader.
        dest.writeList(this.PayTypeList);
        dest.writeList(this.ShippingTypeList);
    }

    public PayAndShippingList(Parcel in) {
        // The list is created before reading because readList adds items to a list it is given and
        // does not create one.
        this.PayTypeList = new ArrayList<PayAndShippingType>();
        in.readList(this.PayTypeList, PayAndShippingType.class.getClassLoader());
        this.ShippingTypeList = new ArrayList<PayAndShippingType>();
        in.readList(this.ShippingTypeList, PayAndShippingType.class.getClassLoader());
    }

}
