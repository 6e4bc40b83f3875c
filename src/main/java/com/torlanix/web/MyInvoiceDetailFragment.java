/*
 * Shows one invoice's detail page in the web view, with the invoice detail title in the app bar.
 */
package com.torlanix.web;

import android.os.Bundle;

import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs;

import app.promotion.StringRes2;

public class MyInvoiceDetailFragment extends WebViewWithControlsFragment {

    @Override
    public final void onCreate(Bundle savedState) {
        // The base onCreate may already fill url from EXTRA_URL, and the route argument assigned
        // next replaces it.
        super.onCreate(savedState);
        // The invoice page url is a required route argument.
        url = MyInvoiceDetailFragmentArgs.fromBundle(requireArguments()).getExtraUrl();
        customTitle = this.getString(StringRes2.actionbar_title_invoice_detail);
        this.setActionBarTitle(customTitle);
    }
}
