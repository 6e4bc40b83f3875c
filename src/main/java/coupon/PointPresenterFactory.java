/*
 * Assembles a new PointExchangeContract on every get by pulling the activity, the CouponService
 * and the CompositeDisposableHelper from their providers, in that order, and writing them into the
 * presenter's context, couponService and dataSource fields.
 */
package coupon;

import app.coupon.point.PointExchangeContract;
import app.rx.CompositeDisposableHelper;

import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

import mx.Factory;
import mx.InstanceFactory;
import inject.InjectionProvider;

public final class PointPresenterFactory implements Factory {
    public final InjectionProvider<CouponPointExchangeListActivity> activityProvider;
    public final InjectionProvider<CouponService> serviceProvider;
    public final InjectionProvider<CompositeDisposableHelper> repositoryProvider;

    /**
     * The parameters are raw types, the third an InstanceFactory, so element types go unchecked
     * here and a wrong one surfaces as ClassCastException inside get.
     */
    public PointPresenterFactory(InjectionProvider activityProvider, InjectionProvider serviceProvider, InstanceFactory repositoryProvider) {
        this.activityProvider = activityProvider;
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        CouponPointExchangeListActivity activity = this.activityProvider.get();
        CouponService couponService = this.serviceProvider.get();
        CompositeDisposableHelper compositeDisposable = this.repositoryProvider.get();
        PointExchangeContract presenter = new PointExchangeContract();
        presenter.dataSource = compositeDisposable;
        presenter.couponService = couponService;
        presenter.context = activity;
        return presenter;
    }
}
