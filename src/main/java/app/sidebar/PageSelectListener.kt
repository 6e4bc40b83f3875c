package app.sidebar

import app.wallet.PageTypeListener
import app.wallet.WalletAction
import app.wallet.WalletLauncher
import com.torlanix.navigationpage.NavigationPageFragment

/**
 * Wallet entries of the sidebar list: a tapped page type is launched through the fragment's wallet
 * navigator; nothing happens while the fragment has no view (no navigator).
 */
class PageSelectListener(
    private val fragment: NavigationPageFragment,
) : PageTypeListener {
    override fun onPageTypeChanged(pageType: WalletAction) {
        fragment.sidebarHelper?.let { launcher ->
            WalletLauncher.WalletLauncherActions.launchAction(launcher, pageType)
        }
    }
}
