/*
 * Sends a passcode through repository.fetch and passes the result to handleResult, which takes
 * separate failure, exception and final handlers.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletViewModel

internal suspend fun CheckStateViewModel.setPasscode(passcode: String) {
    // Both error handlers store a WalletErrorInfo in errorData before calling updateState; the
    // failure handler looks up cached info by the response's errorCode, while the exception
    // handler passes null to getCached.
    handleResult(
        result = repository.fetch(passcode),
        onFailure = { error ->
            errorData.value = WalletErrorInfo(
                info = repository.getCached(error.info.body.errorCode),
                walletErrorCode = error.walletErrorCode,
            )
            updateState()
        },
        onException = { success ->
            errorData.value = WalletErrorInfo(
                info = repository.getCached(null),
                walletErrorCode = success.walletErrorCode,
            )
            updateState()
        },
        onFinally = { updateState() },
    ) {
        // The trailing block marks the check as Done.
        state.value = CheckStateViewModel.CheckState.Done
    }
}
