package com.torlanix.web;

import android.os.Bundle;

import app.promotion.StringRes2;

import api2.GsonHolder;

/**
 * The member's saved credit cards, shown as the shop's account web page (member zone item
 * CreditCardCommon).
 */
public class MyCreditCardsFragment extends WebViewWithControlsFragment {

    @Override
    public final void onCreate(Bundle savedState) {
        // Host is the config label, shopId is getHint(); the url is assigned before super.onCreate
        // runs, like the other account pages.
        url = "https://" + GsonHolder.config.getLabel() + "/MyAccount/CreditCardList?&shopId="
                + GsonHolder.config.getHint();
        super.onCreate(savedState);
        customTitle = this.getString(StringRes2.brivanor_credit_card_common);
        this.setActionBarTitle(customTitle);
    }
}
