package com.torlanix.module.coupon.uiv2.main

/**
 * The coupon page's menu button: opens the side bar from the activity.
 */
class NavToSideBarRef(
    private val activity: CouponMainActivityV2,
) : () -> Unit {
    override fun invoke() {
        activity.navToSideBar()
    }
}
