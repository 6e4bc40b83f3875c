/*
 * Shows a send-to-cart failure alert on the shopping cart activity. The alert uses the given error
 * as its message, the send_to_cart_fail string as its title, and an OK button with no click
 * action.
 */
package app.shoppingcart;

import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import shoppingcart.salepage.SendToCartCallback;
import app.startup3.CommonStrings;
import app.shoppingcart2.StringResourceIds;

public final class SendToCartFailHandler implements SendToCartCallback {
    public final ShoppingCartActivity activity;

    public SendToCartFailHandler(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    public final void showSendToCartError(String error) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this.activity);
        builder.message = error;
        builder.title = this.activity.getString(StringResourceIds.send_to_cart_fail);
        builder.setPositiveButton(CommonStrings.ok, null);
        builder.show();
        // showContent runs right after show(), without waiting for the alert to be dismissed, so
        // the content is visible behind it.
        this.activity.showContent();
    }
}
