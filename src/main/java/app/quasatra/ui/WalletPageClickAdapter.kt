/*
 * Adapts PageTypeListener to wallet launching: each page-type change forwards its WalletAction to
 * WalletLauncherActions.launchAction with the stored launcher.
 */
package app.quasatra.ui

import app.wallet.PageTypeListener
import app.wallet.WalletAction
import app.wallet.WalletLauncher

class WalletPageClickAdapter(private val walletLauncher: WalletLauncher) : PageTypeListener {
    override fun onPageTypeChanged(action: WalletAction) {
        WalletLauncher.WalletLauncherActions.launchAction(walletLauncher, action)
    }
}
