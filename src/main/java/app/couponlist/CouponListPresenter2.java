/*
 * Presenter contract for the coupon list. The retry button calls onResume to reload.
 */
package app.couponlist;

public interface CouponListPresenter2 {

    void onResume();
}
