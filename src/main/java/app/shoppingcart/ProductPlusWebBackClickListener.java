/*
 * Click handler for the product web activity's back control. It sends the tap through the
 * OnBackPressedDispatcher, so registered back callbacks run as they do for the system back button.
 */
package app.shoppingcart;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;

public final class ProductPlusWebBackClickListener implements View.OnClickListener {
    public final ShoppingCartProductPlusWebActivity activity;

    public ProductPlusWebBackClickListener(ShoppingCartProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
