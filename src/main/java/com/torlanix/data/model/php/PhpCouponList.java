package com.torlanix.data.model.php;

import java.util.ArrayList;

/**
 * An O2O (PHP API) coupon list response: the coupons under the key feed. The list is never null;
 * callers replace it with a filtered copy.
 */
public class PhpCouponList {

    public ArrayList<PhpCouponItem> feed = new ArrayList<>();

    public PhpCouponList() {
    }
}
