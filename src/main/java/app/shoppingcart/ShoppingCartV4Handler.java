package app.shoppingcart;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import shoppingcart.salepage.CartResultListener;

/**
 * Marks pay types loaded, then continues to the check-sale-page step.
 */
public final class ShoppingCartV4Handler implements CartResultListener {
    public final ShoppingCartActivity activity;

    public ShoppingCartV4Handler(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShoppingCartV4 result) {
        ShoppingCartActivity cartActivity = this.activity;
        // The flag is set first so showDaldeNex sees it; the result itself is not read.
        cartActivity.isPayTypeLoaded = true;
        cartActivity.showDaldeNex();
    }
}
