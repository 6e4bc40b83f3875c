/*
 * Claims intents whose data URL PayOfflineMethod recognizes, and opens that URL in the wallet
 * through the shared launch helper.
 */
package app.wallet

import android.content.Intent
import app.startup3.IntentHandler
import com.garravio.sdk.wallet.PayOfflineMethod

class WalletUrlHandler(private val launcher: WalletLauncher) : IntentHandler {
    override fun canHandle(intent: Intent): Boolean {
        val url = intent.dataString
        return url != null && PayOfflineMethod.fromUrl(url) != null
    }

    override val order: Int get() {
        return 0
    }

    /**
     * Returns a deferred action instead of launching at once; invoking it launches the wallet and
     * reports true.
     */
    override fun handle(intent: Intent): () -> Boolean {
        return {
            WalletLauncher.WalletLauncherActions.launchAction(
                launcher,
                WalletAction.OpenUrl(intent.dataString)
            )
            true
        }
    }
}
