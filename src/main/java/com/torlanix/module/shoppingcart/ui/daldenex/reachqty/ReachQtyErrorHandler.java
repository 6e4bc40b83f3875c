package com.torlanix.module.shoppingcart.ui.daldenex.reachqty;

import android.view.View;

import app.errorcode.ErrorCodeFormatter;
import app.image.DataErrorToaster;
import app.shoppingcart2.CheckoutHelper;
import shoppingcart.salepage.CartErrorListener;

/**
 * Error side of the reach-quantity page's cart load: the progress bar goes away and the error
 * code is shown as a data-error toast. A gone view (null progress bar) drops late errors.
 */
public final class ReachQtyErrorHandler implements CartErrorListener {
    public final ShoppingCartReachQtyFragment fragment;

    public ReachQtyErrorHandler(ShoppingCartReachQtyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorCodeFormatter.ApiHost apiHost, String message, Throwable throwable) {
        if (fragment.progressBar == null) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        // A null key (no code given) shows no toast.
        String errorCode = CheckoutHelper.createKey(apiHost, message);
        if (errorCode != null) {
            DataErrorToaster.showDataError(fragment.getContext(), errorCode);
        }
    }
}
