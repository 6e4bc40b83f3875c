/*
 * Builds the application-level graph of coupon providers from one CouponModuleFactory and exposes
 * them as public fields that the screen modules in this package read. Each provider is built once
 * in the constructor, and most are wrapped in DoubleCheck. contextProvider is also handed
 * unwrapped to CouponServiceProvider and CouponPreferencesFactory.
 */
package app.coupon.di;

import app.coupon.callback.CouponPreferencesFactory;
import app.coupon.callback.CouponStatusHelperFactory;
import mx.DoubleCheck;
import mx.Provider;

public final class AppComponent implements CouponViewModel {

  public final AppComponent self = this;

  public final CouponModuleFactory module;

  public final Provider modelComponent;

  public final ContextProvider contextProvider;

  public final Provider couponServiceFactory;

  public final Provider couponServiceFactory2;

  public final Provider stringProvider;

  public final Provider intProvider;

  public final Provider couponManagerServiceProvider;

  public final Provider localeProvider;

  public final Provider couponPreferencesFactory;

  public final Provider listenerProvider;

  /**
   * Assignment order matters: couponServiceFactory reads contextProvider, and
   * couponServiceFactory2 reads modelComponent and couponServiceFactory, so each must stay after
   * the fields it uses.
   */
  public AppComponent(CouponModuleFactory module) {
    this.module = module;
    // With id 0, CoroutineProvider yields MigrationPreferences, not a dispatcher.
    this.modelComponent = DoubleCheck.provider(new CoroutineProvider(module, 0));
    this.contextProvider = new ContextProvider(module, 0);
    this.couponServiceFactory = DoubleCheck.provider(new CouponServiceProvider(module, contextProvider));
    this.couponServiceFactory2 = DoubleCheck.provider(new CouponStatusHelperFactory(modelComponent, couponServiceFactory));
    this.stringProvider = DoubleCheck.provider(new StringProvider(module, 0));
    this.intProvider = DoubleCheck.provider(new ConfigProvider(module));
    this.couponManagerServiceProvider = DoubleCheck.provider(new ServiceProvider(module, 0));
    // With id 0, ScopedProvider yields a new CouponTrackerImpl.
    this.localeProvider = DoubleCheck.provider(new ScopedProvider(module, 0));
    this.couponPreferencesFactory = DoubleCheck.provider(new CouponPreferencesFactory(contextProvider));
    this.listenerProvider = DoubleCheck.provider(new NoOpProvider(module));
  }

}
