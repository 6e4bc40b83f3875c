/*
 * Forwards each wallet page type change to WalletLauncherActions.launchAction with the owning
 * launcher; both instanceIndex branches make the same call, so the index does not change
 * behaviour.
 */
package app.startup3

import app.wallet.PageTypeListener
import app.wallet.WalletAction
import app.wallet.WalletLauncher
import app.wallet.WalletLauncher.WalletLauncherActions

class WalletPageClickListener(
    private val owner: WalletLauncher,
    private val instanceIndex: Int
) : PageTypeListener {
    override fun onPageTypeChanged(action: WalletAction) {
        when (instanceIndex) {
            0 -> {
                WalletLauncherActions.launchAction(owner, action)
            }
            else -> {
                WalletLauncherActions.launchAction(owner, action)
            }
        }
    }
}
