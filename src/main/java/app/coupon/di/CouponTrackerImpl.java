/*
 * Forwards each screen name to AnalyticsTracker.trackScreen, first calling
 * AnalyticsTracker.Helper.getInstance().
 */
package app.coupon.di;

import analytics.AnalyticsTracker;
import app.coupon.callback.CouponAnalytics;

public final class CouponTrackerImpl implements CouponAnalytics {

  @Override
  public final void trackScreen(String name) {
    AnalyticsTracker.Helper.getInstance();
    AnalyticsTracker.trackScreen(name);
  }

}
