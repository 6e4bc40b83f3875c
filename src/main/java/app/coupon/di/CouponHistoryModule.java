/*
 * Wires the coupon history view. The activity and refresh listener are wrapped in InstanceFactory
 * and passed to CouponHistoryViewFactory, whose result is exposed through a DoubleCheck-wrapped
 * provider. Of the constructor's arguments, only the activity and listener reach the graph.
 */
package app.coupon.di;

import android.app.Activity;

import app.rx.CompositeDisposableHelper;
import com.torlanix.module.coupon.ui.history.CouponHistoryView;
import com.torlanix.module.coupon.ui.history.CouponHistoryViewFactory;
import mx.DoubleCheck;
import mx.InstanceFactory;
import mx.Provider;

public final class CouponHistoryModule {

  public final InstanceFactory activityProvider;

  public final Provider viewModelProvider;

  public CouponHistoryModule(AppComponent dependency, Activity activity, CompositeDisposableHelper presenter, CouponHistoryView.OnCouponHistoryRefreshedListener listener) {
    this.activityProvider = InstanceFactory.create(activity);
    var listenerProvider = InstanceFactory.create(listener);
    this.viewModelProvider = DoubleCheck.provider(new CouponHistoryViewFactory(activityProvider, listenerProvider));
  }

}
