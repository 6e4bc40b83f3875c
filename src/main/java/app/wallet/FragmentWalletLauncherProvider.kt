/*
 * Supplies a fragment's WalletLauncher, chosen once on first access: WalletController when the
 * wallet feature flag is on, otherwise ContextWalletLauncher.
 */
package app.wallet

import androidx.fragment.app.Fragment

class FragmentWalletLauncherProvider(val fragment: Fragment) : WalletProvider {

    private val launcher by lazy {
        synchronized(this) {
            if (WalletLauncher.WalletLauncherFeature.isEnabled()) {
                WalletController(fragment = fragment)
            } else {
                // 如果不開啟 WalletController，ContextWalletLauncher 無法使用 multipass token
                ContextWalletLauncher(context = fragment.requireContext())
            }
        }
    }

    override val walletNavigator: WalletLauncher
        get() = launcher
}
