package app.wallet.ui

import com.garravio.sdk.wallet.ErrorType
import com.garravio.sdk.wallet.PayOfflineViewModel

/**
 * Same mapping as SystemErrorStateSetter, used for the parse-error path.
 */
class SystemErrorStateSetterSecond(
    private val viewModel: PayOfflineViewModel
) : (WalletError<*>) -> Unit {
    override fun invoke(error: WalletError<*>) {
        viewModel.setErrorEvent(WalletError(ErrorType.SystemFatalError, error.getWalletErrorCode()))
    }
}
