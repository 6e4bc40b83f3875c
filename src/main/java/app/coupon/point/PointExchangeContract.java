/*
 * Holds the shared context, coupon service and disposable helper used by the exchange screen's
 * observers, and groups its status enum and listener interfaces. ExchangeEventListener and
 * ExchangeErrorListener declare no methods.
 */
package app.coupon.point;

import android.content.Context;

import com.torlanix.module.coupon.service.CouponService;

import vallelor.ValleLorPoint;

import app.rx.CompositeDisposableHelper;

public class PointExchangeContract {

    public Context context;
    public CouponService couponService;
    public CompositeDisposableHelper dataSource;

    /**
     * Exchange buckets that PointBalanceObserver sorts coupons into; HIDDEN coupons are never
     * shown.
     */
    public enum ExchangeStatus {
        CAN_EXCHANGE,
        POINT_NOT_ENOUGH,
        INVALID,
        HIDDEN
    }

    public interface ExchangeEventListener {

    }

    public interface ExchangeErrorListener {

    }

    public interface ExchangeResultListener {
        void onResult(ValleLorPoint result);
        void onError(Throwable error);
    }
}
