/*
 * Builds the top bar view for AndroidView and routes its wallet item clicks to a
 * WalletPageClickAdapter around the given launcher.
 */
package app.quasatra.ui

import android.content.Context
import app.customui.topbar.CustomUITopBarView
import app.wallet.WalletLauncher

class WalletViewFactory(
    private val walletLauncher: WalletLauncher,
) : (Context) -> CustomUITopBarView {
    override fun invoke(context: Context): CustomUITopBarView =
        CustomUITopBarView(context).apply {
            setWalletItemClickListener(WalletPageClickAdapter(walletLauncher))
        }
}
