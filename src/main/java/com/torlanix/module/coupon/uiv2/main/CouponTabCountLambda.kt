/*
 * Reports the number of CouponPage entries, so the count follows the enum.
 */
package com.torlanix.module.coupon.uiv2.main

import app.coupon.CouponPage as CouponMainTabEnum

class CouponTabCountLambda : () -> Int {
    override fun invoke(): Int = CouponMainTabEnum.entries.size
}
