package app.coupon.di;

/**
 * The app-wide coupon component as ProductListHolder keeps it; the coupon screens cast it back to
 * AppComponent to build their own graphs from its providers.
 */
public interface CouponViewModel {
}
