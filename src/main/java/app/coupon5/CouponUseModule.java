package app.coupon5;

/**
 * Injection module of the coupon-use (coupon detail) screen. CouponUseComponent creates it with the
 * screen's graph and hands it to CouponViewFactory and CouponPresenterFactory, which keep it as the
 * module their bindings belong to.
 */
public final class CouponUseModule {
}
