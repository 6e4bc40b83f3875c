/*
 * Mutable holder for the offline-use activity info and display data; both start null, and
 * OfflineUseModule accepts null display data.
 */
package app.coupon.di;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

public final class OfflineUseHolder {

  public CouponOfflineUseActivityInfo activityInfo;

  public CouponOfflineUseDisplayData displayData;

}
