/*
 * A web fragment that loads the invoice list page for the configured shop and titles the action
 * bar as the invoice book.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.promotion.StringRes2;

import api2.GsonHolder;

public class MyInvoiceBooksFragment extends WebViewWithControlsFragment {

    @Override
    public final void onCreate(Bundle savedState) {
        // url is built before super.onCreate so it is already set while the base setup runs.
        url = "https://" + GsonHolder.config.getLabel() + "/MyAccount/InvoiceList?&shopId="
                + GsonHolder.config.getHint();
        super.onCreate(savedState);
        customTitle = this.getString(StringRes2.actionbar_title_invoice_book);
        this.setActionBarTitle(customTitle);
    }
}
