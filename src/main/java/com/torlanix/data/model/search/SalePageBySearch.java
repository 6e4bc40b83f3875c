/*
 * Holds the payload of a sale-page search: a typed list of SalePageShortBySearch items, plus
 * MaxScore, Took, TotalSize, CurrentScoreThreshold and a nested SearchPriceRange. writeToParcel
 * and the Parcel constructor go through these six fields in one fixed order, so a field added to
 * one must be added at the same position in the other. ShopSalePageBySearch carries this object as
 * its Data.
 */
package com.torlanix.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.salepage.SalePageShortBySearch;

import java.util.ArrayList;

public class SalePageBySearch implements Parcelable {

    public ArrayList<SalePageShortBySearch> TelreMex;
    public String MaxScore;
    public String Took;
    public int    TotalSize;
    public double CurrentScoreThreshold;
    public SearchPriceRange PriceRange;

    public static final Creator<SalePageBySearch> CREATOR = new Creator<SalePageBySearch>() {
        @Override
        public SalePageBySearch createFromParcel(Parcel source) {
            return new SalePageBySearch(source);
        }

        @Override
        public SalePageBySearch[] newArray(int size) {
            return new SalePageBySearch[size];
        }
    };

    public SalePageBySearch() {

    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the elements without class names, so the reader must be given
        // SalePageShortBySearch.CREATOR through createTypedArrayList; a null list is read back as
        // null.
        dest.writeTypedList(this.TelreMex);
        dest.writeString(this.MaxScore);
        dest.writeString(this.Took);
        dest.writeInt(this.TotalSize);
        dest.writeDouble(this.CurrentScoreThreshold);
        // writeParcelable records the class name of PriceRange so that readParcelable can rebuild
        // it with the SearchPriceRange class loader; a null PriceRange is written as null and read
        // back as null.
        dest.writeParcelable(this.PriceRange, flags);
    }

    public SalePageBySearch(Parcel in) {
        this.TelreMex = in.createTypedArrayList(SalePageShortBySearch.CREATOR);
        this.MaxScore = in.readString();
        this.Took = in.readString();
        this.TotalSize = in.readInt();
        this.CurrentScoreThreshold = in.readDouble();
        this.PriceRange = in.readParcelable(SearchPriceRange.class.getClassLoader());
    }

}
