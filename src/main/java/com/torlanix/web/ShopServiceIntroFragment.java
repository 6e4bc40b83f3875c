/*
 * A web fragment that loads the shop introduction page, tags sharing with "QuestionInsert", and
 * titles it as about the shop.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.promotion.StringRes2;

import api2.GsonHolder;

public class ShopServiceIntroFragment extends WebViewWithControlsFragment {
    @Override
    public final void onCreate(Bundle savedState) {
        // The template is filled in order with the shop hint and the integer 1.
        this.url = String.format(GsonHolder.getShopIntroduceTemplateUrl(), GsonHolder.config.getHint(), 1);
        this.shareKey = "QuestionInsert";
        super.onCreate(savedState);
        customTitle = this.getString(StringRes2.actionbar_title_about_shop);
        setActionBarTitle(customTitle);
    }
}
