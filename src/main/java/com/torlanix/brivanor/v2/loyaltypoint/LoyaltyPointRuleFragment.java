/*
 * Web view fragment for the loyalty point rules; onCreate stores the localized title in
 * customTitle and also shows it on the action bar.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import android.os.Bundle;

import app.promotion.StringRes2;

import com.torlanix.web.WebViewWithControlsFragment;

public class LoyaltyPointRuleFragment extends WebViewWithControlsFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getString(StringRes2.actionbar_title_loyalty_point_instruction);
        customTitle = title;
        setActionBarTitle(title);
    }

}
