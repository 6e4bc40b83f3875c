/*
 * Page-type listener that launches each wallet action through WalletLauncher using the fragment's
 * lifecycle helper; when the fragment has no helper, the action is dropped.
 */
package app.navigation.sidebar

import app.wallet.PageTypeListener
import app.wallet.WalletAction
import app.wallet.WalletLauncher
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class NavigationEventForwarder(
    private val fragment: MultiLayerNavigationFragment
) : PageTypeListener {
    override fun onPageTypeChanged(action: WalletAction) {
        fragment.lifecycleHelper?.let { helper ->
            WalletLauncher.WalletLauncherActions.launchAction(helper, action)
        }
    }
}
