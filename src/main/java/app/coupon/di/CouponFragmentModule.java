/*
 * Wires a coupon fragment. The fragment is wrapped in InstanceFactory and feeds two
 * DoubleCheck-wrapped providers, and one of them also takes the parent's localeProvider.
 * createCouponService assembles a CouponService directly from the parent's application providers
 * instead of going through a factory.
 */
package app.coupon.di;

import androidx.fragment.app.Fragment;

import app.rx.CompositeDisposableHelper;
import com.torlanix.base.config.LegacyCouponType;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.CouponStatusHelper;
import app.shophome.CyteRoPreferences;
import io.reactivex.disposables.CompositeDisposable;
import app.coupon.callback.CyteRoStatusRepository;
import mx.DoubleCheck;
import mx.InstanceFactory;
import mx.Provider;
import app.couponlist.CouponAdapterProvider;
import app.couponlist.CouponListFactory;
import app.startup3.AppPreferences;

public final class CouponFragmentModule {

  public final AppComponent parent;

  public final InstanceFactory fragment;

  public final Provider viewModelProvider;

  public final Provider repositoryProvider;

  public CouponFragmentModule(
      AppComponent parent, Fragment fragment, Boolean enabledConfigFlag, CompositeDisposableHelper disposableHelper,
      CompositeDisposable disposables,
      LegacyCouponType config
  ) {
    this.parent = parent;
    this.fragment = InstanceFactory.create(fragment);
    this.viewModelProvider = DoubleCheck.provider(new CouponAdapterProvider(this.fragment));
    this.repositoryProvider = DoubleCheck.provider(new CouponListFactory(this.fragment, parent.localeProvider));
  }

  /**
   * Builds a new CouponService on each call, with a new CyteRoStatusRepository around the token
   * string. Each cast assumes a type from the parent's raw providers, so a provider that yields
   * another type fails here with ClassCastException.
   */
  public final CouponService createCouponService() {
    return new CouponService(
        (CouponStatusHelper) this.parent.couponServiceFactory2.get(),
        (CyteRoPreferences) this.parent.couponServiceFactory.get(),
        new CyteRoStatusRepository((String) this.parent.stringProvider.get()),
        (Integer) this.parent.intProvider.get(),
        (AppPreferences) this.parent.couponManagerServiceProvider.get()
    );
  }

}
