/*
 * Wires the coupon detail screen. The caller's presenter, keyword, ids and lifecycle owners are
 * wrapped in InstanceFactory and combined with AppComponent providers into two DoubleCheck-wrapped
 * view model providers. listProvider receives a CouponServiceFactory built from five AppComponent
 * providers, and lifecycleProvider is built from the keyword and both owners.
 */
package app.coupon.di;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.rx.CompositeDisposableHelper;
import jalteno.CouponManagerViewModelProvider;
import jalteno.ProductCouponViewModelProvider;
import app.coupon.callback.CouponServiceFactory;
import app.coupon.callback.SwitchFactory;
import mx.DoubleCheck;
import mx.InstanceFactory;
import mx.Provider;

public final class CouponDetailModule {

  public final InstanceFactory presenter;

  public final InstanceFactory keyword;

  public final InstanceFactory idProvider;

  public final Provider listProvider;

  public final InstanceFactory storeOwnerProvider;

  public final Provider lifecycleProvider;

  public CouponDetailModule(
      AppComponent dependency, CompositeDisposableHelper presenter, Long id, Long endId, String keyword,
      ViewModelStoreOwner storeOwner,
      LifecycleOwner lifecycleOwner
  ) {
    this.presenter = InstanceFactory.create(presenter);
    this.keyword = InstanceFactory.create(keyword);
    this.idProvider = InstanceFactory.create(id);
    var endValueProvider = InstanceFactory.create(endId);
    // SwitchFactory with id 0 over the parent's token provider; CouponSubmodule,
    // CouponUseComponent and PointExchangeModule build the same pairing.
    var statusRepositoryFactory = new SwitchFactory(dependency.stringProvider, 0);
    // Argument order matches the CouponService constructor used by createCouponService in the
    // fragment and list modules: status helper, preferences, status repository source, shop id,
    // app preferences.
    var repoDispatcher = new CouponServiceFactory(
        dependency.couponServiceFactory2,
        dependency.couponServiceFactory,
        statusRepositoryFactory,
        dependency.intProvider,
        dependency.couponManagerServiceProvider
    );
    this.listProvider = DoubleCheck.provider(new CouponManagerViewModelProvider(dependency.couponServiceFactory2, this.presenter, this.keyword, idProvider, endValueProvider, repoDispatcher));
    this.storeOwnerProvider = InstanceFactory.create(storeOwner);
    var lifecycleOwnerProvider = InstanceFactory.create(lifecycleOwner);
    this.lifecycleProvider = DoubleCheck.provider(new ProductCouponViewModelProvider(this.keyword, storeOwnerProvider, lifecycleOwnerProvider));
  }

}
