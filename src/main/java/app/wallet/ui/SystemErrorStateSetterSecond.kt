/*
 * Same mapping as SystemErrorStateSetter, and loadPayOfflineUser passes it as onException. Any
 * error becomes a SystemFatalError event with the original wallet error code.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorType
import com.garravio.sdk.wallet.PayOfflineViewModel

class SystemErrorStateSetterSecond(
    private val viewModel: PayOfflineViewModel
) : (WalletErrorInfo<*>) -> Unit {
    override fun invoke(error: WalletErrorInfo<*>) {
        viewModel.errorEvent.value = WalletErrorInfo(ErrorType.SystemFatalError, error.walletErrorCode)
    }
}
