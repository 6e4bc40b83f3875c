/*
 * Wraps a SalePageBySearch payload in Data, together with ReturnCode and Message. writeToParcel
 * writes ReturnCode, Data and Message, and the Parcel constructor reads them back in the same
 * order. The item list and price range inside Data are handled by SalePageBySearch.
 */
package com.torlanix.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopSalePageBySearch implements Parcelable {

    public String ReturnCode;
    public SalePageBySearch Data;
    public String Message;

    public static final Creator<ShopSalePageBySearch> CREATOR = new Creator<ShopSalePageBySearch>() {
        @Override
        public ShopSalePageBySearch createFromParcel(Parcel source) {
            return new ShopSalePageBySearch(source);
        }

        @Override
        public ShopSalePageBySearch[] newArray(int size) {
            return new ShopSalePageBySearch[size];
        }
    };

    public ShopSalePageBySearch() {

    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        // writeParcelable records the class name of Data so that readParcelable can rebuild it
        // with the SalePageBySearch class loader; a null Data is kept as null.
        dest.writeParcelable(this.Data, flags);
        dest.writeString(this.Message);
    }

    public ShopSalePageBySearch(Parcel in) {
        this.ReturnCode = in.readString();
        this.Data = in.readParcelable(SalePageBySearch.class.getClassLoader());
        this.Message = in.readString();
    }

}
