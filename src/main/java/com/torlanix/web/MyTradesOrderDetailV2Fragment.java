package com.torlanix.web;

import android.os.Bundle;

import com.torlanix.base.router.args.MyTradesDetailFragmentArgs;

import app.promotion.StringRes2;

public class MyTradesOrderDetailV2Fragment extends WebViewWithControlsFragment {

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The order detail url comes from the route arguments; without one the base url is kept.
        String extraUrl = MyTradesDetailFragmentArgs.fromBundle(requireArguments()).getExtraUrl();
        if (extraUrl != null) {
            url = extraUrl;
        }
        customTitle = this.getString(StringRes2.actionbar_title_trade_detail);
        this.setActionBarTitle(customTitle);
    }
}
