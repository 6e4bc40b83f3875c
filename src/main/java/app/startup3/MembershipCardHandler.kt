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
            // The membership card stored-value action opens as a dialog, using the wallet activity
            // config from the app config.
            activity.popupHost.launch(
                action = WalletAction.StoredValue(tag, WalletCardType.MembershipCard),
                asDialog = true,
                activityConfig = ConfigManager.appConfig().sdkConfig().walletConfig().activityConfig()
            )
        }
    }
}
