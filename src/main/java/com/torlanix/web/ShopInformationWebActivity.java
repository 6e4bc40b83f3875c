package com.torlanix.web;

import com.torlanix.product.productplus.TorlanixWebActivity;

import app.promotion.StringRes2;

public class ShopInformationWebActivity extends TorlanixWebActivity {
    /**
     * All three skip hooks are empty overrides; only the title hook does any work here.
     */
    @Override
    public final void skipToolbarSetup() {
        //no-op
    }

    @Override
    public final void skipFooterSetup() {
        //no-op
    }

    @Override
    public final void skipHeaderSetup() {
        //no-op
    }

    @Override
    public final void setActionBarTitle3() {
        setActionBarTitleRes(StringRes2.shop_information);
    }
}
