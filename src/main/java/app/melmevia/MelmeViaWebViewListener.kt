/*
 * Passes each page-type change from the wallet listener to WalletLauncher, together with the
 * activity's title value.
 */
package app.melmevia

import app.wallet.PageTypeListener
import app.wallet.WalletAction
import app.wallet.WalletLauncher
import com.torlanix.web.nywebview.melmevia.MelmeViaWebActivity

internal class MelmeViaWebViewListener(private val activity: MelmeViaWebActivity) : PageTypeListener {
    override fun onPageTypeChanged(action: WalletAction) {
        WalletLauncher.WalletLauncherActions.launchAction(activity.titleLazy.value, action)
    }
}
