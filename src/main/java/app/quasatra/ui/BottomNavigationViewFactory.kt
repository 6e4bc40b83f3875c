/*
 * Builds the bottom navigation view with no XML attributes and routes its wallet-page clicks
 * through WalletPageClickAdapter to the launcher passed at construction.
 */
package app.quasatra.ui

import android.content.Context
import app.wallet.WalletLauncher
import com.torlanix.views.NyBottomNavigationView

class BottomNavigationViewFactory(private val walletLauncher: WalletLauncher) : (Context) -> NyBottomNavigationView {

    override fun invoke(ctx: Context): NyBottomNavigationView {
        val adapter = WalletPageClickAdapter(walletLauncher)
        val bottomNavView = NyBottomNavigationView(ctx, null)
        bottomNavView.setOnWalletPageClickListener(adapter)
        return bottomNavView
    }
}
