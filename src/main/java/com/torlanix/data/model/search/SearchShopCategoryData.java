/*
 * Holds a list of Category entries and a TotalSize count. They are written to a Parcel list first
 * and count second, and read back in the same order. ShopCategoryListBySearch carries this object
 * as its Data.
 */
package com.torlanix.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.category.Category;

import java.util.ArrayList;

public class SearchShopCategoryData implements Parcelable {

    public ArrayList<Category> ShopCategories;
    public int TotalSize;

    public static final Creator<SearchShopCategoryData> CREATOR = new Creator<SearchShopCategoryData>() {
        @Override
        public SearchShopCategoryData createFromParcel(Parcel source) {
            return new SearchShopCategoryData(source);
        }

        @Override
        public SearchShopCategoryData[] newArray(int size) {
            return new SearchShopCategoryData[size];
        }
    };

    public SearchShopCategoryData() {

    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The typed list is written without class names, so the reader needs Category.CREATOR.
        // TotalSize is stored separately and is not taken from the list's size.
        dest.writeTypedList(this.ShopCategories);
        dest.writeInt(this.TotalSize);
    }

    public SearchShopCategoryData(Parcel in) {
        this.ShopCategories = in.createTypedArrayList(Category.CREATOR);
        this.TotalSize = in.readInt();
    }

}
