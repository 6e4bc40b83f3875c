/*
 * Sends the passcode to repository.refresh and moves the view model to ReadyToSet on success.
 */
package app.wallet.ui

import app.wallet.ui.CheckStateViewModel.CheckState

private suspend fun CheckStateViewModel.checkPasscode(passcode: String) {
    val result = repository.refresh(passcode)
    // A failure maps the server error code through getCached into errorData before resetting;
    // exceptions and shared failures only reset.
    handleResult(
        result,
        onFailure = { errorData ->
            val code = errorData.info.body.errorCode

            val cached = repository.getCached(code)
            this.errorData.value = WalletErrorInfo(cached, errorData.walletErrorCode)
            reset()
        },
        onException = { reset() },
        onSharedFailure = { reset() },
        onSuccess = {
            state.value = CheckState.ReadyToSet
        }
    )
}
