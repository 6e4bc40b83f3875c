/*
 * Wraps a SearchShopCategoryData payload in Data, together with ReturnCode and Message.
 * writeToParcel writes ReturnCode, Data and Message, and the Parcel constructor reads them back in
 * the same order. The nested payload goes through its own Parcelable code.
 */
package com.torlanix.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopCategoryListBySearch implements Parcelable {

    public String ReturnCode;
    public SearchShopCategoryData Data;
    public String Message;

    public static final Creator<ShopCategoryListBySearch> CREATOR = new Creator<ShopCategoryListBySearch>() {
        @Override
        public ShopCategoryListBySearch createFromParcel(Parcel source) {
            return new ShopCategoryListBySearch(source);
        }

        @Override
        public ShopCategoryListBySearch[] newArray(int size) {
            return new ShopCategoryListBySearch[size];
        }
    };

    public ShopCategoryListBySearch() {

    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        // writeParcelable records the class name of Data so that readParcelable can rebuild it
        // with the SearchShopCategoryData class loader; a null Data is kept as null.
        dest.writeParcelable(this.Data, flags);
        dest.writeString(this.Message);
    }

    public ShopCategoryListBySearch(Parcel in) {
        this.ReturnCode = in.readString();
        this.Data = in.readParcelable(SearchShopCategoryData.class.getClassLoader());
        this.Message = in.readString();
    }

}
