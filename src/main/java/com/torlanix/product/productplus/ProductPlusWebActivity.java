/*
 * Concrete web activity for the product plus page. It reports the screen name to the tracker on
 * every start and sets the action bar title from a string resource. It answers all three zoom
 * callbacks from the web view by calling AppUtils.initConfig.
 */
package com.torlanix.product.productplus;

import com.torlanix.utils.AppUtils;

import app.tracking.TrackerProxy;

import app.promotion.StringRes2;

/**
 * Show WebView content plus adult filter change detail.
 */

public class ProductPlusWebActivity extends TorlanixWebActivity {

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so returning to the page from the background is tracked again.
        String name = getString(StringRes2.product_plus_ga_screen_html);
        TrackerProxy.getInstance().trackScreen(name);
    }

    @Override
    public final void setActionBarTitle3() {
        setActionBarTitle2(getString(StringRes2.product_plus_web_actionbar_title));
    }

    @Override
    public final void onZoomStart() {
        AppUtils.initConfig();
    }

    @Override
    public final void onZoomEnd() {
        AppUtils.initConfig();
    }

    @Override
    public final void onZoom() {
        AppUtils.initConfig();
    }
}
