/*
 * A web fragment whose URL comes from the extra URL in its navigation arguments, titled as trade
 * detail.
 */
package com.torlanix.web;

import android.os.Bundle;

import com.torlanix.base.router.args.MyTradesDetailFragmentArgs;

import app.promotion.StringRes2;

@Deprecated
public class MyTradesOrderDetailFragment extends WebViewWithControlsFragment {

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // url is assigned only after super.onCreate. requireArguments throws when the fragment has
        // no arguments.
        url = MyTradesDetailFragmentArgs.fromBundle(requireArguments()).getExtraUrl();
        customTitle = this.getString(StringRes2.actionbar_title_trade_detail);
        this.setActionBarTitle(customTitle);
    }
}
