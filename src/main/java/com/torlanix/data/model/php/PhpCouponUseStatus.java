package com.torlanix.data.model.php;

/**
 * Answer of the O2O (PHP API) shop coupon use call: status is "success" when the coupon was
 * verified, and coupon then carries the serial numbers to show.
 */
public class PhpCouponUseStatus {

    public String status;
    public String msg;
    public PhpCouponElement coupon = new PhpCouponElement();

    public PhpCouponUseStatus() {
    }
}
