/*
 * Dependency-injection factory that builds a CouponDetailPresenter. Each get() call pulls the
 * view, context, status helper, coupon id, store id, origin string and coupon service from their
 * providers. It also creates a new disposable container and a config built from the context, and
 * passes all of these to a new presenter. Nothing is cached, so each call returns a separate
 * presenter.
 */
package app.coupon5;

import android.content.Context;

import app.coupon.di.CouponServiceProvider;
import app.rx.CompositeDisposableHelper;

import com.torlanix.base.config.CouponCenterConfig;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.CouponStatusHelper;

import inject.InjectionProvider;

import mx.Factory;
import mx.Provider;

import app.coupon.di.ContextProvider;

public final class CouponPresenterFactory implements Factory {
    public final InjectionProvider<Context> contextProvider;
    public final InjectionProvider<Long> couponIdProvider;
    public final InjectionProvider<String> fromProvider;
    public final CouponUseModule module;
    public final InjectionProvider<CouponService> serviceOptionProvider;
    public final InjectionProvider<CouponStatusHelper> serviceProvider;
    public final InjectionProvider<Long> storeIdProvider;
    public final InjectionProvider<CouponDetailView> viewProvider;

    /**
     * The arguments are stored in this order: view, context, status helper, coupon id, store id,
     * origin and service. So the third argument supplies the context and the fourth the status
     * helper.
     */
    public CouponPresenterFactory(CouponUseModule couponModule, InjectionProvider injectionProvider, ContextProvider contextProvider, Provider provider, InjectionProvider injectionProvider2, InjectionProvider injectionProvider3, InjectionProvider injectionProvider4, InjectionProvider couponServiceProvider) {
        this.module = couponModule;
        this.viewProvider = injectionProvider;
        this.contextProvider = contextProvider;
        this.serviceProvider = provider;
        this.couponIdProvider = injectionProvider2;
        this.storeIdProvider = injectionProvider3;
        this.fromProvider = injectionProvider4;
        this.serviceOptionProvider = couponServiceProvider;
    }

    public final Object get() {
        CouponDetailView couponDetailView = this.viewProvider.get();
        Context context = this.contextProvider.get();
        CouponStatusHelper couponStatusHelper = this.serviceProvider.get();
        // The id providers return boxed Long values that are unboxed here. A provider that returns
        // null throws NullPointerException at this point.
        long longValue = this.couponIdProvider.get().longValue();
        long longValue2 = this.storeIdProvider.get().longValue();
        String str = this.fromProvider.get();
        CouponService couponService = this.serviceOptionProvider.get();
        return new CouponDetailPresenter(context, couponDetailView, new CompositeDisposableHelper(), couponStatusHelper, longValue, longValue2, str, couponService, new CouponCenterConfig(context));
    }
}
