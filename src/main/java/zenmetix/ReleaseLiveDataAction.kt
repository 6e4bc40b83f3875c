/*
 * Launches the wallet manage action through the fragment's refresh controller. When the fragment
 * has no refresh controller, the call does nothing.
 */
package zenmetix

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import app.wallet.WalletAction
import app.wallet.WalletLauncher.WalletLauncherActions

class ReleaseLiveDataAction(
    private val fragment: BrivaNorFragmentV3
) : () -> Unit {
    override fun invoke() {
        val refreshController = fragment.refreshController
        if (refreshController != null) {
            WalletLauncherActions.launchAction(
                refreshController,
                WalletAction.ManageAction
            )
        }
    }
}
