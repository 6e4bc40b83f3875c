/*
 * Reloads the coupon detail through the view's presenter, then records a detail-view tracking
 * event, and returns Unit as a no-argument callback.
 */
package app.coupon5;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CancelCouponAction implements Function0 {
    public final CouponDetailView couponView;

    public CancelCouponAction(CouponDetailView couponDetailView) {
        this.couponView = couponDetailView;
    }

    public final Object invoke() {
        this.couponView.presenter.refresh();
        this.couponView.trackDetailView();
        return Unit.INSTANCE;
    }
}
