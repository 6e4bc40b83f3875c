/*
 * Wires the point exchange list screen from an activity and its CompositeDisposableHelper. The
 * activity provider and a CouponServiceFactory built from the parent's five providers feed
 * PointPresenterFactory. Its provider in turn feeds PointModuleFactory. Two more
 * DoubleCheck-wrapped providers are built from the activity alone.
 */
package app.coupon.di;

import app.rx.CompositeDisposableHelper;
import coupon.CouponPointExchangeActivityFactory;
import coupon.PointModuleFactory;
import coupon.PointPresenterFactory;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;
import app.coupon.callback.CouponServiceFactory;
import app.coupon.callback.SwitchFactory;
import mx.DoubleCheck;
import mx.InstanceFactory;
import mx.Provider;

public final class PointExchangeModule {

  public final InstanceFactory activityProvider;

  public final CouponServiceFactory repository;

  public final Provider listProvider;

  public final Provider presenterProvider;

  public final Provider cacheProvider;

  public final Provider factoryProvider;

  public PointExchangeModule(AppComponent dependency, CouponPointExchangeListActivity activity, CompositeDisposableHelper presenter) {
    this.activityProvider = InstanceFactory.create(activity);
    var statusRepositoryFactory = new SwitchFactory(dependency.stringProvider, 0);
    // This is app.coupon.callback.CouponServiceFactory; the coupon.CouponServiceFactory used for
    // factoryProvider is a different class with the same simple name.
    this.repository = new CouponServiceFactory(
        dependency.couponServiceFactory2,
        dependency.couponServiceFactory,
        statusRepositoryFactory,
        dependency.intProvider,
        dependency.couponManagerServiceProvider
    );
    var compositeDisposableHelper = InstanceFactory.create(presenter);
    this.listProvider = DoubleCheck.provider(new PointPresenterFactory(activityProvider, repository, compositeDisposableHelper));
    // Depends on listProvider, so it must stay after the line that assigns it.
    this.presenterProvider = DoubleCheck.provider(new PointModuleFactory(listProvider));
    this.cacheProvider = DoubleCheck.provider(new CouponPointExchangeActivityFactory(activityProvider));
    // Index 0 selects the first branch of coupon.CouponServiceFactory (the activity's wallet
    // provider).
    this.factoryProvider = DoubleCheck.provider(new coupon.CouponServiceFactory(activityProvider, 0));
  }

}
