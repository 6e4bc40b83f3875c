/*
 * Factory whose get call builds a new CouponKeyinLayout each time from the Activity supplied by
 * the stored provider.
 */
package app.coupon.list2;

import android.app.Activity;

import app.cytero.keyin.CouponKeyinLayout;

import mx.Factory;
import mx.f_2;

import sx.a_2;

public final class RedeemHelperProvider implements Factory {
  public RedeemHelperProvider(f_2 activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public final Object get() {
    Activity activity = this.activityProvider.get();
    return new CouponKeyinLayout(activity);
  }
  public final a_2<Activity> activityProvider;
}
