/*
 * Dependency-injection factory that builds a CouponDetailView for the activity from its provider,
 * then sets the analytics helper and origin string on it. Each get() call creates a new view.
 */
package app.coupon5;

import android.app.Activity;

import app.coupon.callback.CouponAnalytics;

import inject.InjectionProvider;

import mx.Factory;
import mx.Provider;
import mx.InstanceFactory;

public final class CouponViewFactory implements Factory {
    public final InjectionProvider<Activity> activityProvider;
    public final InjectionProvider<CouponAnalytics> analyticsProvider;
    public final InjectionProvider<String> fromProvider;
    public final CouponUseModule module;

    public CouponViewFactory(CouponUseModule couponModule, InjectionProvider injectionProvider, Provider provider, InstanceFactory providerSource) {
        this.module = couponModule;
        this.activityProvider = injectionProvider;
        this.analyticsProvider = provider;
        this.fromProvider = providerSource;
    }

    public final Object get() {
        Activity activity = this.activityProvider.get();
        CouponAnalytics couponAnalytics = this.analyticsProvider.get();
        String str = this.fromProvider.get();
        // Analytics and origin are set only after the constructor returns, so any code the
        // constructor runs cannot see them yet.
        CouponDetailView couponDetailView = new CouponDetailView(activity);
        couponDetailView.setCouponAnalytics(couponAnalytics);
        couponDetailView.setFrom(str);
        return couponDetailView;
    }
}
