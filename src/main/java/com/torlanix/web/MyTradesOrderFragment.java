package com.torlanix.web;

import android.os.Bundle;

import com.torlanix.base.router.args.MyTradesOrderArgs;

import api2.GsonHolder;

/**
 * The member's order list; a route may open a given order page (targetUrl) instead.
 */
public class MyTradesOrderFragment extends WebViewWithControlsFragment {

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle arguments = getArguments();
        String targetUrl = arguments != null ? MyTradesOrderArgs.fromBundle(arguments).getTargetUrl() : null;
        url = targetUrl != null ? targetUrl : GsonHolder.getTradesOrderListUrl();
    }
}
