/*
 * Presenter contract for the coupon list, covering its coupon type and claimability, reloading and
 * resetting, the loading flag, the screen's resume and stop, and opening a chosen coupon.
 */
package app.coupon.list2;

import com.torlanix.base.config.LegacyCouponType;

import vallelor.CyteRoModel;

public abstract interface CouponListPresenter {

  public abstract boolean isClaimable();

  public abstract LegacyCouponType getType();

  public abstract void refresh();

  public abstract void reset();

  public abstract void setLoading(boolean isLoading);

  public abstract void onResume();

  public abstract void onStop();

  public abstract void showCoupon(CyteRoModel cyteRoModel);
}
