package app.customui.topbar

import app.dialogs.AlertDialogHelper
import app.login.password.NavigationDismissListener
import app.promotion.StringRes2
import app.wallet.PageTypeListener
import app.wallet.WalletAction
import com.torlanix.base.config.AppConfig
import com.torlanix.views.NyBottomNavigationView

/**
 * Listener that routes wallet action clicks in the bottom navigation.
 * If the target page is available (based on config flags), it forwards to the host listener;
 * otherwise shows a "wallet unavailable" dialog.
 */
class BottomNavPageListener(
    private val listener: PageTypeListener,
    private val navView: NyBottomNavigationView
) : PageTypeListener {
    override fun onPageTypeChanged(page: WalletAction) {
        // Stored-value actions use their own flag; every other wallet action uses the general
        // wallet flag.
        val isAvailable = if (page is WalletAction.StoredValue) {
            AppConfig.remoteConfig.walletEnabledFlag
        } else {
            AppConfig.isWalletEnabled
        }

        // The host listener is called only when the matching flag is on, otherwise the user sees a
        // dialog.
        if (isAvailable) {
            listener.onPageTypeChanged(page)
        } else {
            AlertDialogHelper.showMessageDialog(
                navView.context,
                navView.context.getString(StringRes2.wallet_current_unavailable),
                NavigationDismissListener(1)
            )
        }
    }
}
