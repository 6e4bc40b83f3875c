/*
 * A web fragment that loads the regular-order page for the configured shop and titles the action
 * bar with the regular-order string.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.promotion.StringRes2;

import api2.GsonHolder;

public class RegularOrderFragment extends WebViewWithControlsFragment {
    @Override
    public final void onCreate(Bundle savedState) {
        url = "https://" + GsonHolder.config.getLabel()
                + "/V2/RegularOrder/index?shopId=" + GsonHolder.config.getHint();
        // The title is read before super.onCreate and applied afterwards.
        customTitle = getString(StringRes2.brivanor_regular_order);
        super.onCreate(savedState);
        setActionBarTitle(customTitle);
    }
}
