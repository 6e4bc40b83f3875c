/*
 * Builds the same CouponServiceFactory wiring that the screen modules use and exposes it through a
 * SwitchFactory with id 1. The token-backed SwitchFactory inside it uses id 0.
 */
package app.coupon.di;

import app.coupon.callback.CouponServiceFactory;
import app.coupon.callback.SwitchFactory;

public final class CouponSubmodule {

  public final SwitchFactory dispatcherProvider;

  public CouponSubmodule(AppComponent parent) {
    var statusRepositoryFactory = new SwitchFactory(parent.stringProvider, 0);
    var repoDispatcher = new CouponServiceFactory(
        parent.couponServiceFactory2,
        parent.couponServiceFactory,
        statusRepositoryFactory,
        parent.intProvider,
        parent.couponManagerServiceProvider
    );
    this.dispatcherProvider = new SwitchFactory(repoDispatcher, 1);
  }

}
