package app.coupon.callback;

/**
 * Callback that the coupon graph hands to its screens (AppComponent.listenerProvider); the
 * app-wide graph supplies NoOpCouponHolder, which reacts to nothing.
 */
public interface CouponCallback {
}
