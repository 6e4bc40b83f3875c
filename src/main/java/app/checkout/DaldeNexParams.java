/*
 * Immutable bundle that carries a cart fragment, a sale-page cart item and an integer index as one
 * argument; all three are set once in the constructor and never change.
 */
package app.checkout;

import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment;

import shoppingcart.salepage.SalePageCartItem;

public final class DaldeNexParams {

    public final ShoppingCartDaldeNexFragment fragment;
    public final SalePageCartItem presenter;
    /**
     * Position passed along with the item; no range or sign is checked here.
     */
    public final int index;

    public DaldeNexParams(
            ShoppingCartDaldeNexFragment fragment,
            SalePageCartItem presenter,
            int index) {
        this.fragment = fragment;
        this.presenter = presenter;
        this.index = index;
    }
}
