/*
 * Holds Min and Max price bounds as BigDecimal values, both starting at zero. They are filled
 * either from a PriceRangeFromSearch GraphQL fragment or from a Parcel, and the Parcel path writes
 * and reads Min before Max. SalePageBySearch carries this object as its PriceRange.
 */
package com.torlanix.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.torlanix.graphql.api.fragment.PriceRangeFromSearch;

import java.math.BigDecimal;

/**
 * 從 GraphQL fragment 轉回 model 用。<br></br>
 * from {@link PriceRangeFromSearch}<br></br>
 */
public class SearchPriceRange implements Parcelable {

    public BigDecimal Min = BigDecimal.ZERO;
    public BigDecimal Max = BigDecimal.ZERO;

    public static final Creator<SearchPriceRange> CREATOR = new Creator<SearchPriceRange>() {
        @Override
        public SearchPriceRange createFromParcel(Parcel source) {
            return new SearchPriceRange(source);
        }

        @Override
        public SearchPriceRange[] newArray(int size) {
            return new SearchPriceRange[size];
        }
    };

    public SearchPriceRange() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BigDecimal has no dedicated Parcel type, so writeValue stores it as a Serializable;
        // readValue returns an Object, which is why the Parcel constructor casts it.
        dest.writeValue(this.Min);
        dest.writeValue(this.Max);
    }

    /**
     * A null fragment, or a null bound inside it, leaves that bound at BigDecimal.ZERO. A non-null
     * bound passes through doubleValue, so a Max of 199.9 becomes BigDecimal.valueOf(199.9), which
     * builds the value from the double's shortest decimal string, 199.9.
     */
    public SearchPriceRange(@Nullable PriceRangeFromSearch priceRange) {
        if (priceRange != null) {
            if (priceRange.getMax() != null) {
                this.Max = BigDecimal.valueOf(priceRange.getMax().doubleValue());
            }

            if (priceRange.getMin() != null) {
                this.Min = BigDecimal.valueOf(priceRange.getMin().doubleValue());
            }
        }
    }

    public SearchPriceRange(Parcel in) {
        // The read value replaces the ZERO default, so a bound that was written as null comes back
        // as null, not zero.
        this.Min = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.Max = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
    }

}
