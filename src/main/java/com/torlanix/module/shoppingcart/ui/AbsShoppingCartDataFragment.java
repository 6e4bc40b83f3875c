package com.torlanix.module.shoppingcart.ui;

import android.content.Context;

import shoppingcart.salepage.CartActions;
import app.cart.component.ShoppingCartComponentHolder;
import app.rx.CompositeDisposableHelper;

import com.torlanix.base.views.appcompat.ActionBarFragment;

/**
 * Gives subclasses the shared cart repository and a disposable bag that is cleared on every stop.
 */
@Deprecated
public class AbsShoppingCartDataFragment extends ActionBarFragment {

    public CartActions cartRepository;

    public final CompositeDisposableHelper subscriptions = new CompositeDisposableHelper();

    @Override
    public void onAttach(Context context) {
        // Read before super.onAttach so the repository is available to anything that runs during
        // attach. The holder must have been set by then.
        cartRepository = ShoppingCartComponentHolder.getShoppingCartComponent().cartActions;
        super.onAttach(context);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing on stop cancels work that has not finished, so subscriptions have to be made
        // again after the fragment restarts.
        subscriptions.clear();
    }

}
