/*
 * Creates a bottom navigation view for the given context and attaches a WalletPageClickHandler, so
 * wallet page picks are routed through the activity.
 */
package com.torlanix.module.coupon.uiv2.main

import android.content.Context
import com.torlanix.views.NyBottomNavigationView

class WalletNavViewFactory(private val activity: CouponMainActivityV2) :
    (Context) -> NyBottomNavigationView {
    override fun invoke(context: Context): NyBottomNavigationView {
        val bottomNav = NyBottomNavigationView(context, null)
        bottomNav.setOnWalletPageClickListener(WalletPageClickHandler(activity))
        return bottomNav
    }
}
