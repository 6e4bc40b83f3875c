/*
 * Base fragment for the reach-quantity screen: it takes the shared CartActions from the cart
 * component when attached and clears its disposable container on every stop.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.reachqty;

import app.rx.CompositeDisposableHelper;

import android.content.Context;

import com.torlanix.base.views.appcompat.ActionBarFragment;

import app.cart.component.ShoppingCartComponent;
import app.cart.component.ShoppingCartComponentHolder;
import shoppingcart.salepage.CartActions;

@Deprecated
public class AbsShoppingCartReachQtyFragment extends ActionBarFragment {

    public final CompositeDisposableHelper disposables = new CompositeDisposableHelper();

    public CartActions promotionPresenter;

    @Override
    public final void onAttach(Context context) {
        // Assigned before super.onAttach, so promotionPresenter is set by the time any later
        // lifecycle callback uses it.
        ShoppingCartComponent config = ShoppingCartComponentHolder.getShoppingCartComponent();
        promotionPresenter = config.cartActions;
        super.onAttach(context);
    }

    @Override
    public void onStop() {
        super.onStop();

        disposables.clear();
    }
}
