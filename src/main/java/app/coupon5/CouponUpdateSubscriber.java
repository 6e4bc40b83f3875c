/*
 * Flowable subscriber that passes each emitted point value, and any error, to the result listener
 * it was built with. Completion does nothing.
 */
package app.coupon5;

import app.coupon.point.PointExchangeContract;

import vallelor.ValleLorPoint;

import io.reactivex.annotations.NonNull;
import io.reactivex.subscribers.ResourceSubscriber;

public final class CouponUpdateSubscriber extends ResourceSubscriber<ValleLorPoint> {

    public final PointExchangeContract.ExchangeResultListener callback;

    /**
     * Accepts an EmailNotifyCallback and stores it as the broader result listener type.
     */
    public CouponUpdateSubscriber(CouponDetailPresenter.EmailNotifyCallback listener) {
        this.callback = listener;
    }

    @Override
    public void onNext(ValleLorPoint point) {
        this.callback.onResult(point);
    }

    @Override
    public void onError(@NonNull Throwable t) {
        this.callback.onError(t);
    }

    @Override
    public void onComplete() {

    }
}
