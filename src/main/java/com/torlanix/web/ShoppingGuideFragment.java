/*
 * A web fragment that loads the shop introduction URL from GsonHolder and titles it with the
 * shopping information string.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.promotion.StringRes2;

import api2.GsonHolder;

public class ShoppingGuideFragment extends WebViewWithControlsFragment {

    @Override
    public final void onCreate(Bundle savedState) {
        url = GsonHolder.getShopIntroduceUrl();
        super.onCreate(savedState);
        customTitle = this.getString(StringRes2.shop_information_shopping);
        this.setActionBarTitle(customTitle);
    }
}
