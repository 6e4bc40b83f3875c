package app.wallet.ui

import com.garravio.sdk.wallet.AddCardError

/** Reports a failure as a fatal system error and stops loading. */
internal class FatalErrorHandler(
    private val viewModel: StoredValueStateHolder,
    private val onDismiss: () -> Unit,
) : (WalletErrorInfo<*>) -> Unit {
    /**
     * Keeps the original wallet error code but always marks the result as a fatal system error.
     */
    override fun invoke(error: WalletErrorInfo<*>) {
        viewModel.resultLiveData2.value =
            WalletErrorInfo(AddCardError.SystemFatalError, error.walletErrorCode)
        viewModel.loadingLiveData.value = false
        // Called last, after loading has already been turned off.
        onDismiss()
    }
}
