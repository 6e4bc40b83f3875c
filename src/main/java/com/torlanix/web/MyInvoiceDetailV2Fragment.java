/*
 * A web fragment that only sets the invoice-detail title; it assigns no URL or HTML of its own.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.promotion.StringRes2;

public class MyInvoiceDetailV2Fragment extends WebViewWithControlsFragment {
    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        customTitle = this.getString(StringRes2.actionbar_title_invoice_detail);
        this.setActionBarTitle(customTitle);
    }
}
