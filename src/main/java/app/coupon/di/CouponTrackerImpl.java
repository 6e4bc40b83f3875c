package app.coupon.di;

import analytics.AnalyticsTracker;
import app.coupon.callback.CouponAnalytics;
import tx.Lazy2;

/**
 * Screen tracking goes through the shared analytics tracker.
 */
public final class CouponTrackerImpl implements CouponAnalytics {

  @Override
  public final void trackScreen(String name) {
    Lazy2 instance = AnalyticsTracker.instance;
    // Called before trackScreen so the lazily created tracker exists first.
    AnalyticsTracker.Companion.getInstance();
    AnalyticsTracker.trackScreen(name);
  }

}
