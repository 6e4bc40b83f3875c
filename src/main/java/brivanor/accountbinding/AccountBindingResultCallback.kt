/*
 * Forwards each wallet page-type change to WalletLauncher, which launches that action with the
 * activity's lineSdkConfig, so the activity must expose that config.
 */
package brivanor.accountbinding

import com.torlanix.brivanor.accountbinding.AccountBindingActivity

import app.wallet.PageTypeListener
import app.wallet.WalletAction
import app.wallet.WalletLauncher

class AccountBindingResultCallback(private val activity: AccountBindingActivity) : PageTypeListener {
    override fun onPageTypeChanged(pageType: WalletAction) {
        WalletLauncher.WalletLauncherActions.launchAction(activity.lineSdkConfig, pageType)
    }
}
