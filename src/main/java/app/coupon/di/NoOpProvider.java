/*
 * Returns a new NoOpCouponHolder on every get call; the module argument is kept but not read.
 */
package app.coupon.di;

import mx.Factory;

public final class NoOpProvider implements Factory {

  public final CouponModuleFactory module;

  public NoOpProvider(CouponModuleFactory module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return new NoOpCouponHolder();
  }

}
