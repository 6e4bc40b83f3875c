/*
 * Wrapper holding one final ShoppingCartActivity reference, which ShoppingCartDataObserver reads
 * to update that activity.
 */
package app.shoppingcart;

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

public final class ShoppingCartActivityHolder {
    public final ShoppingCartActivity activity;

    public ShoppingCartActivityHolder(ShoppingCartActivity activity) {
        this.activity = activity;
    }
}
