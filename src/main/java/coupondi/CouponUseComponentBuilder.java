package coupondi;

import android.app.Activity;

/**
 * Collects what the coupon-use (coupon detail) graph is built from: the screen's activity, the
 * coupon id, the slave (user coupon) id and the source the screen was opened from. The fields stay
 * null until set; DetailFragment checks each with Preconditions.checkBuilderRequirement before it
 * builds the CouponUseComponent from them.
 */
public final class CouponUseComponentBuilder {
    public Activity activity;
    public Long couponId;
    public Long slaveId;
    public String source;
}
