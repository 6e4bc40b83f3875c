/*
 * Failure handler that posts a SystemFatalError to the offline-pay view model's error event,
 * keeping the incoming error's code.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorType
import com.garravio.sdk.wallet.PayOfflineViewModel

class SystemErrorStateSetter(
    private val viewModel: PayOfflineViewModel
) : (WalletErrorInfo<*>) -> Unit {
    override fun invoke(error: WalletErrorInfo<*>) {
        viewModel.errorEvent.value = WalletErrorInfo(ErrorType.SystemFatalError, error.walletErrorCode)
    }
}
