/*
 * Each get builds a fresh PointExchangeLoader and sets its presenter field to a new call on the
 * presenter provider, so no presenter is cached here.
 */
package coupon;

import app.coupon.point.PointExchangeContract;
import app.coupon.point.PointExchangeLoader;

import mx.Factory;
import mx.Provider;
import inject.InjectionProvider;

public final class PointModuleFactory implements Factory {
    public final InjectionProvider<PointExchangeContract> presenterProvider;

    public PointModuleFactory(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final Object get() {
        PointExchangeContract presenter = this.presenterProvider.get();
        PointExchangeLoader loader = new PointExchangeLoader();
        loader.presenter = presenter;
        return loader;
    }
}
