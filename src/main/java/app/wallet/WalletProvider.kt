package app.wallet

/**
 * Provides the wallet launcher.
 */
interface WalletProvider {
    /**
     * Wallet launcher used to open wallet pages.
     */
    val walletNavigator: WalletLauncher
}
