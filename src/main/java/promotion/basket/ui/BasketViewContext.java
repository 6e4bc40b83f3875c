/*
 * Mutable holder that carries a disposable container and a Context as one argument, as
 * BuyNowTrackingFunction receives it.
 */
package promotion.basket.ui;

import android.content.Context;

import app.rx.CompositeDisposableHelper;

public final class BasketViewContext {
	public CompositeDisposableHelper subscription;
	public Context context;
	
	public BasketViewContext() {
	}
}
