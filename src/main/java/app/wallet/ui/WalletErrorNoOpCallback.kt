/*
 * An error handler that ignores every error passed to it.
 */
package app.wallet.ui

internal object WalletErrorNoOpCallback : (WalletErrorInfo<*>) -> Unit {
    override fun invoke(it: WalletErrorInfo<*>) {}
}
