package app.coupon.list2;

import android.app.Activity;

import coupon.exchange.ValleLorEntryLayout;

import mx.Factory;

import sx.a_2;

/**
 * Provider that builds a new ValleLorEntryLayout from the current Activity on each get call.
 */
public final class ActivityHelperProvider implements Factory {
  public ActivityHelperProvider(a_2<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public final Object get() {
    Activity activity = this.activityProvider.get();
    return new ValleLorEntryLayout(activity);
  }
  public final a_2<Activity> activityProvider;
}
