/*
 * Click handler for the cart's back control. It routes the tap through the
 * OnBackPressedDispatcher, so back callbacks registered there run as for the system back button.
 */
package app.shoppingcart;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

public final class ShoppingCartBackClickListener implements View.OnClickListener {
    public final ShoppingCartActivity activity;

    public ShoppingCartBackClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
