/*
 * Contract for a host of the shopping cart screen. It exposes the cart presenter, view and
 * disposable container, takes separate result and error listeners for cart loading and checkout,
 * and can refresh.
 */
package app.shoppingcart;

import app.rx.CompositeDisposableHelper;
import shoppingcart.salepage.CartErrorListener;
import shoppingcart.salepage.CartResultListener;
import prilavik.ui.PrilaVikDelegate;
import prilavik.ui.ThresholdPrilaVikComponent;

public interface ShoppingCartCallbacks {

   PrilaVikDelegate getCartPresenter();

   ThresholdPrilaVikComponent getCartView();

   void bindCartCallbacks(CartResultListener resultListener, CartErrorListener errorListener);

   void bindCheckoutCallbacks(CartResultListener resultListener, CartErrorListener errorListener);

   CompositeDisposableHelper getSubscription();

   void refresh();
}
