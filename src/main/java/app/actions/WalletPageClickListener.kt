package app.actions

import app.wallet.PageTypeListener
import app.wallet.WalletAction
import app.wallet.WalletLauncher
import com.torlanix.quasatra.QuasaTraActivity

internal class WalletPageClickListener(
    private val activity: QuasaTraActivity,
) : PageTypeListener {
    override fun onPageTypeChanged(action: WalletAction) {
        // Cast throws unless the activity's lazyFactory is a WalletLauncher.
        with(activity.lazyFactory.value as WalletLauncher) {
            launchAction(action)
        }
    }
}
