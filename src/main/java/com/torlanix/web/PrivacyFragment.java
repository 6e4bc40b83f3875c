/*
 * A web fragment that loads the app privacy page for the shop and titles it. When hosted in
 * WebViewContentActivity, its back control finishes the activity, and bottom navigation is always
 * hidden.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.startup3.BottomNavigationHelper;
import app.promotion.StringRes2;

import api2.GsonHolder;

import com.torlanix.base.config.ConfigManager;

public class PrivacyFragment extends WebViewWithControlsFragment {

    @Override
    public final void onCreate(Bundle savedState) {
        // Unlike the sibling fragments, this one takes the shop id from ConfigManager rather than
        // the config hint.
        int shopId = ConfigManager.INSTANCE.getShopId();
        url = "https://" + GsonHolder.config.getLabel() + "/MyAccount/AppPrivacy?shopId=" + shopId;
        super.onCreate(savedState);
        this.setActionBarTitle(this.getString(StringRes2.actionbar_title_privacy));
        if (this.getActivity() instanceof WebViewContentActivity) {
            WebViewContentActivity webViewContentActivity = (WebViewContentActivity) this.getActivity();
            webViewContentActivity.setBackNavigation(v -> webViewContentActivity.finish());
        }

        BottomNavigationHelper.updateBottomNavigationVisibility(this.getActivity(), false);

    }
}
