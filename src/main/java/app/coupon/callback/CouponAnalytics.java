package app.coupon.callback;

/**
 * Analytics of the coupon screens: reports which coupon screen the user is viewing.
 */
public interface CouponAnalytics {

    /**
     * Reports a screen view under the given screen name.
     */
    void trackScreen(String name);
}
