/*
 * Plain mutable holder for an activity, a start and end id, and a keyword; every field starts
 * null.
 */
package app.coupon.di;

import android.app.Activity;

public final class CouponDetailHolder {

  public Activity activity;

  public Long id;

  public Long endId;

  public String keyword;

}
