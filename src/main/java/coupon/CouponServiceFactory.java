/*
 * Serves two bindings chosen by the index fixed at construction: 0 builds an
 * ActivityHelperObserver around the provider's CouponPointExchangeListActivity, any other value a
 * PointSessionHandler around a ServiceHolder.
 */
package coupon;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

import session.PointSessionHandler;

import mx.Factory;
import payment.networking.ServiceHolder;
import app.wallet.ActivityHelperObserver;
import inject.InjectionProvider;

public final class CouponServiceFactory implements Factory {
    public final int _switch;
    public final InjectionProvider provider;

    public CouponServiceFactory(InjectionProvider instance, int switchIndex) {
        this._switch = switchIndex;
        this.provider = instance;
    }

    @Override
    public final Object get() {
        switch (this._switch) {
            default: {
                Object t = this.provider.get();
                return new PointSessionHandler((ServiceHolder) t);
            }
            // Case 0 leaves the switch to the observer branch; the raw provider means a mismatched
            // one fails only at the cast.
            case 0: 
        }
        Object activity = this.provider.get();
        return new ActivityHelperObserver((CouponPointExchangeListActivity)activity);
    }
}
