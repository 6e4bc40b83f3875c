/*
 * A result callback that ignores every WalletResult it is given.
 */
package app.wallet

import app.wallet.ui.WalletResult

object NoOpCallback : (WalletResult) -> Unit {

    override fun invoke(result: WalletResult) {}
}
