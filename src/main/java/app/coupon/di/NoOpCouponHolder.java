/*
 * Implements CouponCallback with no members of its own, so it uses only what that interface itself
 * defines.
 */
package app.coupon.di;

import app.coupon.callback.CouponCallback;

public final class NoOpCouponHolder implements CouponCallback {

}
