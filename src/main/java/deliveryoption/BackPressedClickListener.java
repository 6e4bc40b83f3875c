/*
 * Click listener that sends a click through the given activity's OnBackPressedDispatcher, so the
 * press runs the same enabled back callbacks as the system back button, or the activity's default
 * back handling when none is enabled.
 */
package deliveryoption;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionActivity;

public final class BackPressedClickListener implements View.OnClickListener {
    public final ShoppingCartDeliveryOtherOptionActivity activity;

    public BackPressedClickListener(ShoppingCartDeliveryOtherOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
