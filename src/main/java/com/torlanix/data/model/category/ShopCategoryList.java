/*
 * Pairs a TotalCount with a list of Category entries and moves both across an Android Parcel. The
 * count is written first and then the typed list, and the private constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ShopCategoryList implements Parcelable {

    /**
     * Copied as written and never checked against the size of List.
     */
    public int TotalCount;
    public ArrayList<Category> List;

    public ShopCategoryList() {

    }

    private ShopCategoryList(Parcel in) {
        this.TotalCount = in.readInt();
        // Each element is rebuilt by Category.CREATOR, so only the fields that Category parcels
        // survive. A null list comes back as null.
        this.List = in.createTypedArrayList(Category.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(TotalCount);
        dest.writeTypedList(List);
    }

    public static final Parcelable.Creator<ShopCategoryList> CREATOR = new Parcelable.Creator<ShopCategoryList>() {
        @Override
        public ShopCategoryList createFromParcel(Parcel in) {
            return new ShopCategoryList(in);
        }

        @Override
        public ShopCategoryList[] newArray(int size) {
            return new ShopCategoryList[size];
        }
    };
}
