package app.wallet

import com.torlanix.base.config.ConfigManager

class WalletLaunchLambda(private val owner: WalletController) : (String) -> Unit {

    override fun invoke(input: String) {
        // The feature flag picks which launcher receives the same input.
        if (ConfigManager.getInstance().getAppConfig().getFeatureConfig().isAlternateLaunchEnabled()) {
            owner.storagePermissionLauncher.launch(input)
        } else {
            owner.permissionLauncher.launch(input)
        }
    }
}
