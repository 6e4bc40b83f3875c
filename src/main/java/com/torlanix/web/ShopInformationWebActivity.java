package com.torlanix.web;

import com.torlanix.product.productplus.TorlanixWebActivity;

import app.promotion.StringRes2;

public class ShopInformationWebActivity extends TorlanixWebActivity {
    /**
     * The three zoom hooks are empty overrides; only the title hook does any work here.
     */
    @Override
    public final void onZoomStart() {
        //no-op
    }

    @Override
    public final void onZoomEnd() {
        //no-op
    }

    @Override
    public final void onZoom() {
        //no-op
    }

    @Override
    public final void setActionBarTitle3() {
        setActionBarTitle2(getString(StringRes2.shop_information));
    }
}
