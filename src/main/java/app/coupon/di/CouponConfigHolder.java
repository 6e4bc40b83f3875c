/*
 * Mutable holder for one CouponSettings value, null until a caller assigns it.
 */
package app.coupon.di;

import coupon3.CouponSettings;

public final class CouponConfigHolder {

  public CouponSettings dataSource;

}
