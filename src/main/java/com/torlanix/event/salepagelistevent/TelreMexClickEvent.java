/*
 * Bundles a SalePageShort with a View, plus an index that only the second constructor takes.
 */
package com.torlanix.event.salepagelistevent;

import android.view.View;

import com.torlanix.data.model.salepage.SalePageShort;

public class TelreMexClickEvent {

    private SalePageShort mItem;

    private View mView;

    private int index;

    public TelreMexClickEvent(SalePageShort item, View view) {
        mItem = item;
        mView = view;
    }

    /**
     * Reuses the two-argument constructor for the item and view. An event built with that
     * constructor instead keeps index at 0.
     */
    public TelreMexClickEvent(SalePageShort item, View view, int index) {
        this(item, view);
        this.index = index;
    }

    public SalePageShort getSalePageShort() {
        return mItem;
    }
}
