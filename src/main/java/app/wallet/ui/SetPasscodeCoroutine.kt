package app.wallet.ui

import com.garravio.sdk.wallet.WalletViewModel

/**
 * Both the error and success paths rebuild errorData and then call updateState. onFinally calls it
 * again, so state is refreshed even when neither path runs.
 */
internal suspend fun CheckStateViewModel.setPasscode(passcode: String) {
    WalletViewModel.handleResult(
        viewModel = this,
        result = repository.fetch(passcode),
        onError = { error ->
            errorData.value = WalletErrorInfo(
                info = repository.getCached(error.info.body.code),
                walletErrorCode = error.walletErrorCode,
            )
            updateState()
        },
        onSuccess = { success ->
            errorData.value = WalletErrorInfo(
                info = repository.getCached(null),
                walletErrorCode = success.walletErrorCode,
            )
            updateState()
        },
        onFinally = { updateState() },
    ) {
        // Done is set only by the trailing block passed to handleResult, not by the onError or
        // onSuccess callbacks.
        checkState.value = CheckStateViewModel.CheckState.Done
    }
}
