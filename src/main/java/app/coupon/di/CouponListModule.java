/*
 * Wires the coupon list screen around one activity. The activity provider feeds three
 * DoubleCheck-wrapped providers: RedeemHelperProvider, ActivityHelperProvider and
 * CouponListViewFactory, which also draws on the parent's localeProvider and couponServiceFactory2
 * and on the refresh listener. createCouponService builds a CouponService straight from the
 * parent's providers, as CouponFragmentModule does.
 */
package app.coupon.di;

import android.app.Activity;

import app.rx.CompositeDisposableHelper;
import com.torlanix.base.config.LegacyCouponType;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.CouponStatusHelper;
import com.torlanix.module.coupon.ui.list.CouponListView;
import com.torlanix.module.coupon.ui.list.CouponListViewFactory;
import app.shophome.CyteRoPreferences;
import app.coupon.callback.CyteRoStatusRepository;
import mx.DoubleCheck;
import mx.InstanceFactory;
import mx.Provider;
import app.coupon.list2.ActivityHelperProvider;
import app.coupon.list2.RedeemHelperProvider;
import app.startup3.AppPreferences;

public final class CouponListModule {

  /**
   * Keeps the parent AppComponent so that createCouponService can reach its providers after
   * construction.
   */
  public final AppComponent self;

  public final InstanceFactory activityProvider;

  public final Provider viewProvider;

  public final Provider presenterProvider;

  public final Provider listProvider;

  public CouponListModule(
      AppComponent dependency, Activity activity, Boolean enabledConfigFlag,
      CompositeDisposableHelper presenter,
      CouponListView.OnCouponListRefreshedListener listener,
      LegacyCouponType config
  ) {
    this.self = dependency;
    this.activityProvider = InstanceFactory.create(activity);
    this.viewProvider = DoubleCheck.provider(new RedeemHelperProvider(activityProvider));
    this.presenterProvider = DoubleCheck.provider(new ActivityHelperProvider(activityProvider));
    var listenerProvider = InstanceFactory.create(listener);
    this.listProvider = DoubleCheck.provider(new CouponListViewFactory(activityProvider, dependency.localeProvider, dependency.couponServiceFactory2, listenerProvider));
  }

  /**
   * Each call makes a new CouponService and a new CyteRoStatusRepository around the token from
   * stringProvider. A parent provider that yields a type other than its cast fails here with
   * ClassCastException.
   */
  public final CouponService createCouponService() {
    return new CouponService(
        (CouponStatusHelper) this.self.couponServiceFactory2.get(),
        (CyteRoPreferences) this.self.couponServiceFactory.get(),
        new CyteRoStatusRepository((String) this.self.stringProvider.get()),
        (Integer) this.self.intProvider.get(),
        (AppPreferences) this.self.couponManagerServiceProvider.get()
    );
  }

}
