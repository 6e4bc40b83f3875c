/*
 * Adapts a reactive stream of exchange results to the ExchangeResultListener it is given. Each
 * emitted ValleLorPoint goes to onResult, and an error goes to onError; completion needs no extra
 * work.
 */
package app.coupon.point;

import io.reactivex.annotations.NonNull;
import io.reactivex.subscribers.ResourceSubscriber;

import vallelor.ValleLorPoint;

public class ExchangeResultSubscriber extends ResourceSubscriber<ValleLorPoint> {

    public final PointExchangeContract.ExchangeResultListener callback;

    public ExchangeResultSubscriber(PointExchangeResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(ValleLorPoint valleLorPoint) {
        callback.onResult(valleLorPoint);
    }
}
