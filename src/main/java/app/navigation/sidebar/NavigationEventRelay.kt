/*
 * Listens for page-type changes and hands each wallet action to WalletLauncher with the fragment's
 * lifecycle helper, doing nothing while that helper is null.
 */
package app.navigation.sidebar

import app.wallet.PageTypeListener
import app.wallet.WalletAction
import app.wallet.WalletLauncher
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class NavigationEventRelay(
    private val fragment: MultiLayerNavigationFragment
) : PageTypeListener {
    override fun onPageTypeChanged(action: WalletAction) {
        fragment.lifecycleHelper?.let { helper ->
            WalletLauncher.WalletLauncherActions.launchAction(helper, action)
        }
    }
}
