/*
 * Wires the coupon use screen from the parent AppComponent, a CouponUseModule and per-screen
 * inputs. The activity and keyword feed CouponViewFactory. Its provider, the ids, the keyword and
 * a CouponServiceFactory then feed CouponPresenterFactory. Both results are DoubleCheck-wrapped,
 * and the presenter also takes the parent's contextProvider and couponServiceFactory2.
 */
package app.coupon.di;

import android.app.Activity;

import app.coupon.callback.CouponServiceFactory;
import app.coupon.callback.SwitchFactory;
import app.coupon5.CouponPresenterFactory;
import app.coupon5.CouponUseModule;
import app.coupon5.CouponViewFactory;
import mx.DoubleCheck;
import mx.InstanceFactory;
import mx.Provider;

public final class CouponUseComponent {

  public final InstanceFactory activityProvider;

  public final InstanceFactory stringProvider;

  public final Provider accountProvider;

  public final Provider presenterProvider;

  public final InstanceFactory longProvider;

  public CouponUseComponent(AppComponent parent, CouponUseModule module, Activity activity, Long id, Long endId, String keyword) {
    this.activityProvider = InstanceFactory.create(activity);
    this.stringProvider = InstanceFactory.create(keyword);
    // Must be assigned before presenterProvider, which takes accountProvider as an argument.
    this.accountProvider = DoubleCheck.provider(new CouponViewFactory(module, activityProvider, parent.localeProvider, stringProvider));
    this.longProvider = InstanceFactory.create(id);
    var endValueProvider = InstanceFactory.create(endId);
    // This wraps the parent's token provider, not the keyword held in the field stringProvider.
    var dispatcherDispatcher = new SwitchFactory(parent.stringProvider, 0);
    var repoDispatcher = new CouponServiceFactory(
        parent.couponServiceFactory2,
        parent.couponServiceFactory,
        dispatcherDispatcher,
        parent.intProvider,
        parent.couponManagerServiceProvider
    );
    this.presenterProvider = DoubleCheck.provider(new CouponPresenterFactory(
        module,
        accountProvider,
        parent.contextProvider,
        parent.couponServiceFactory2,
        longProvider,
        endValueProvider,
        stringProvider,
        repoDispatcher
    ));
  }

}
