package app.shopmain

import app.wallet.WalletAction
import app.wallet.WalletActionDialog
import com.torlanix.shopapp.ShopMainFragmentV2

/**
 * Hidden long-press action of the shop main toolbox while the wallet test switch is on: shows the
 * wallet action dialog and runs the picked action through the fragment's wallet launcher.
 */
class ShowWalletDialogLambda(private val fragment: ShopMainFragmentV2) : () -> Unit {

    override fun invoke() {
        val context = fragment.context ?: return
        WalletActionDialog(context) { action, shouldVerify, shouldWelcome ->
            val launcher = fragment.lifecycleHelper ?: return@WalletActionDialog
            if (action is WalletAction.OpenUrl) {
                launcher.openUrl(context, action.url.orEmpty())
            } else {
                launcher.launch(action, shouldVerify, shouldWelcome)
            }
        }.builder.show()
    }
}
