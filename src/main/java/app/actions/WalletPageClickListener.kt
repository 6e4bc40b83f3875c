package app.actions

import app.wallet.PageTypeListener
import app.wallet.WalletAction
import app.wallet.WalletLauncher
import com.torlanix.quasatra.QuasaTraActivity

internal class WalletPageClickListener(
    private val activity: QuasaTraActivity,
) : PageTypeListener {
    override fun onPageTypeChanged(action: WalletAction) {
        // The activity's wallet navigator is built lazily on first click.
        with(activity.walletNavigator) {
            WalletLauncher.WalletLauncherActions.launchAction(this, action)
        }
    }
}
