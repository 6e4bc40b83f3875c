/*
 * Creates a new PointExchangeAdapter on every get, passing it the CouponPointExchangeListActivity
 * the held provider returns at that moment rather than at construction.
 */
package coupon;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;
import com.torlanix.module.coupon.ui.point.PointExchangeAdapter;

import mx.Factory;
import inject.InjectionProvider;

public final class CouponPointExchangeActivityFactory implements Factory {
    public final InjectionProvider<CouponPointExchangeListActivity> activityProvider;

    public CouponPointExchangeActivityFactory(InjectionProvider<CouponPointExchangeListActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public final Object get() {
        return new PointExchangeAdapter(this.activityProvider.get());
    }
}
