/*
 * Subclass of SalePageShort with the same fields and parcel layout; its own CREATOR makes
 * unparcelling return this type.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;

/**
 * A sale page of a search result.
 */
public class SalePageShortBySearch extends SalePageShort {

    public SalePageShortBySearch() {
    }

    /**
     * Reads every field through the parent constructor, in the parent's order.
     */
    protected SalePageShortBySearch(Parcel in) {
        super(in);
    }

    public static final Creator<SalePageShortBySearch> CREATOR = new Creator<SalePageShortBySearch>() {
        @Override
        public SalePageShortBySearch createFromParcel(Parcel in) {
            return new SalePageShortBySearch(in);
        }

        @Override
        public SalePageShortBySearch[] newArray(int size) {
            return new SalePageShortBySearch[size];
        }
    };
}
