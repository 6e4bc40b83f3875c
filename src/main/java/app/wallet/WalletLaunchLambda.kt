package app.wallet

import com.torlanix.base.config.ConfigManager

class WalletLaunchLambda(private val owner: WalletController) : (String) -> Unit {

    override fun invoke(input: String) {
        // The wallet welcome setting picks which launcher receives the same input: the welcome
        // page (which then goes on to the login) or the login itself.
        if (ConfigManager.isWalletWelcomeEnabled()) {
            owner.storagePermissionLauncher.launch(input)
        } else {
            owner.permissionLauncher.launch(input)
        }
    }
}
