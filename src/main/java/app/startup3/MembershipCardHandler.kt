package app.startup3

import app.wallet.WalletAction
import com.torlanix.MainActivity
import com.torlanix.base.config.ConfigManager
import com.garravio.sdk.wallet.WalletCardType

internal class MembershipCardHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        // A null tag opens nothing. Any non-String payload throws ClassCastException.
        val tag = p0 as String?
        tag?.let {
            // The membership card's stored-value page opens through the main screen's wallet
            // launcher.
            activity.walletNavigator.launch(
                pageType = WalletAction.StoredValue(tag, WalletCardType.MembershipCard),
            )
        }
    }
}
