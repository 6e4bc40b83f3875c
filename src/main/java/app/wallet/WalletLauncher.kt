/*
 * Contract for opening wallet pages, plus two helpers. WalletLauncherFeature reads the config flag
 * that decides between WalletController and ContextWalletLauncher. WalletLauncherActions launches
 * with verification forced on and the welcome flag read from config.
 */
package app.wallet

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.wallet.ui.WalletResult
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager

interface WalletLauncher {
    fun openUrl(
        context: Context,
        redirectUrl: String,
    )

    fun launch(
        pageType: WalletAction,
        shouldVerify: Boolean = true,
        shouldWelcome: Boolean = false,
    )

    fun setLoginListener(listener: (Boolean) -> Unit)

    fun bindLifecycle(lifecycleOwner: LifecycleOwner)

    fun setCallback(listener: (WalletResult) -> Unit)

    object WalletLauncherFeature {
        @JvmStatic
        fun isEnabled(): Boolean {
            return AppConfig.isWalletEnabled
        }
    }

    object WalletLauncherActions {
        fun launchAction(launcher: WalletLauncher, pageType: WalletAction) {
            launcher.launch(
                pageType = pageType,
                shouldVerify = true,
                shouldWelcome = ConfigManager.isWalletWelcomeEnabled(),
            )
        }
    }
}
