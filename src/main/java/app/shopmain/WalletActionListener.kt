package app.shopmain

import app.wallet.PageTypeListener
import app.wallet.WalletAction
import app.wallet.WalletLauncher
import com.torlanix.shopapp.ShopMainFragmentV2

/**
 * Opens the wallet page picked in the shop main top bar through the fragment's wallet launcher.
 */
class WalletActionListener(private val fragment: ShopMainFragmentV2) : PageTypeListener {

    override fun onPageTypeChanged(pageType: WalletAction) {
        fragment.lifecycleHelper?.let { WalletLauncher.WalletLauncherActions.launchAction(it, pageType) }
    }
}
