/*
 * Forwards each wallet page action to WalletLauncher, together with the activity's lazily created
 * wallet navigator.
 */
package com.torlanix.module.coupon.uiv2.main

import app.wallet.WalletLauncher
import app.wallet.PageTypeListener
import app.wallet.WalletAction

class WalletPageClickHandler(private val activity: CouponMainActivityV2) :
    PageTypeListener {
    override fun onPageTypeChanged(action: WalletAction) {
        WalletLauncher.WalletLauncherActions.launchAction(activity.walletViewModel, action)
    }
}
