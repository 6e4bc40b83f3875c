/*
 * Sends a verification code for a card through the view model's use case, holding the loading flag
 * while the call runs, and publishes either the returned data or an error info.
 */
package app.wallet.ui

suspend fun <Send : BaseRequest> UseCaseViewModel<Send>.sendVerifications(cardId: String) {
    loading.value = true

    // On failure, the server errorCode goes through useCase.createSession to choose the error
    // type, while any exception always maps to SystemError.
    handleResult(
        useCase.sendCode(cardId),
        onFailure = { error ->
            resultState.value = WalletErrorInfo(
                useCase.createSession(
                    error.info
                        .body.errorCode
                ), error.walletErrorCode
            )
        },
        onException = { error ->
            resultState.value = WalletErrorInfo(
                ErrorDialogType.SystemError,
                error.walletErrorCode
            )
        },
        onFinally = { loading.value = false },
        onSuccess = { data ->
            result.value = data
        }
    )
}
