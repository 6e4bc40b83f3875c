/*
 * When invoked, it builds the main login route, attaches the EnterBottomInfoBlock extra and then
 * navigates from the activity.
 */
package com.torlanix.module.coupon.uiv2.main

import com.torlanix.nineyirouter.RouteMeta
import app.viewmodel.EnterBottomInfoBlock
import app.route.login.AppRoutes

class CouponMainNavToLoginFunction(
    private val activity: CouponMainActivityV2,
) : () -> Unit {
    override fun invoke() {
        launchLoginNavigation()
    }

    private fun launchLoginNavigation() {
        val meta: RouteMeta = AppRoutes.loginMainRoute()
        meta.applyExtras(EnterBottomInfoBlock)
        meta.navigateWithCallback(activity, null)
    }
}
