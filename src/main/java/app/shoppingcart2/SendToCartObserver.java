/*
 * Maps the send-to-cart return code to feedback on the ShoppingCartActivity held by the
 * SendToCartFailHandler. API5101 shows a success toast and restores the content view, API5110 and
 * API5109 show an error message, and any other code does nothing. Transport errors go only to
 * ErrorHandler, with no visible message here.
 */
package app.shoppingcart2;

import com.torlanix.data.model.shoppingcart.v4.SendToCartData;
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import api2.ApiReturnCode;
import app.image.ToastHelper;
import app.rx.ErrorHandler;
import app.rx.ResultObserver;
import app.shoppingcart.SendToCartFailHandler;
import app.promotion.StringRes2;
import shoppingcart.salepage.SendToCartCallback;

public final class SendToCartObserver extends ResultObserver {

    public final SendToCartCallback view;

    public SendToCartObserver(SendToCartFailHandler sendToCartFailListener) {
        this.view = sendToCartFailListener;
    }

    @Override
    public void onError(Throwable t) {
        ErrorHandler.handleError(t);
    }

    @Override
    public void onNext(Object obj) {
        SendToCartReturnCode sendToCartReturnCode = (SendToCartReturnCode) obj;
        String returnCode = sendToCartReturnCode.getReturnCode();
        // The returned code is compared with enum names, so a null code throws here instead of
        // matching nothing.
        if (returnCode.equals(ApiReturnCode.API5101.name())) {
            // The activity is taken from the handler, so the constructor argument must be a
            // SendToCartFailHandler.
            ShoppingCartActivity activity = ((SendToCartFailHandler) view).activity;
            ToastHelper.showToast(activity.getBaseContext(), activity.getString(StringRes2.add_cart_success));
            activity.showContent();
        } else if (returnCode.equals(ApiReturnCode.API5110.name())) {
            String errorMessage = null;
            // With more than one data entry, the top-level message summarises them; with exactly
            // one, that entry's own message is shown. An empty list reaches get(0) and throws.
            if(sendToCartReturnCode.getData().size() > 1) {
                errorMessage = sendToCartReturnCode.getMessage();
            } else {
                errorMessage = sendToCartReturnCode.getData().get(0).getMessage();
            }
            ((SendToCartFailHandler) view).showSendToCartError(errorMessage);
        } else if (returnCode.equals(ApiReturnCode.API5109.name())) {
            String errorMessage = sendToCartReturnCode.getMessage();
            ((SendToCartFailHandler) view).showSendToCartError(errorMessage);
        }
    }
}
