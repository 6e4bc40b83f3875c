package app.wallet.ui

import com.garravio.sdk.wallet.handleResult

/**
 * Loading is turned on before the send, and onFinish turns it off once the result is handled.
 */
suspend fun UseCaseViewModel<BaseRequest>.sendVerifications(cardId: String) {
    loading.value = true

    handleResult(
        useCase.send(cardId),
        onErrorResponse = { error ->
            resultState.value = WalletErrorInfo(
                useCase.toAlertContent(
                    (error.info as ErrorResponse2)
                        .body.code
                ), error.walletErrorCode
            )
        },
        onFailureResponse = { error ->
            resultState.value = WalletErrorInfo(
                AlertContent.SystemError,
                error.walletErrorCode
            )
        },
        onFinish = { loading.value = false },
        onSuccess = { data ->
            result.value = data
        }
    )
}
