/*
 * Function object that passes a tab to the activity's requestLogin, so callers can ask for login
 * without holding the activity.
 */
package com.torlanix.module.coupon.uiv2.main

import app.coupon.CouponPage as CouponMainTabEnum

class CouponMainRequestLoginFunction(
    private val activity: CouponMainActivityV2,
) : (CouponMainTabEnum) -> Unit {
    override fun invoke(page: CouponMainTabEnum) {
        activity.requestLogin(page)
    }
}
