/*
 * Submits a verification code for a request id through the view model's use case and maps the
 * outcome onto the view model's fields via handleResult. Loading is set to true first, and each of
 * the four callbacks sets it back to false. Server errors go through getCountdown, which gives an
 * optional dialog and a message type that is copied into the verify state. Exceptions show a
 * SystemError dialog, and success publishes the Verify result.
 */
package app.wallet.ui

import kotlinx.coroutines.CoroutineScope

class VerifyCodeSuspend<Verify : BaseRequest>(
    private val viewModel: VerificationViewModel<*, Verify>,
    private val verificationCode: String,
    private val requestId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before the call so loading stays true for the whole request.
        viewModel.loading.setValue(true)
        val result = viewModel.useCase.verifyCode(verificationCode, requestId)

        // Casts info to ErrorData; a different payload throws instead of showing an error.
        val errorLogic: (WalletErrorInfo<ErrorData>) -> Unit = { errorInfo ->
            val statusCode = (errorInfo.info as ErrorData).body.errorCode
            val errorResult = viewModel.useCase.getCountdown(statusCode)
            viewModel.errorResult.setValue(
                errorResult.errorDialogType?.let { errorDialog ->
            WalletErrorInfo(errorDialog, errorInfo.walletErrorCode)
        }
            )
            val currentState = (viewModel.verifyStateLive.getValue() ?: viewModel.verifyState)
            viewModel.verifyStateLive.setValue(currentState.copy(
                errorCodeMessageType = errorResult.errorMessageType
            ))
            viewModel.loading.setValue(false)
            Unit
        }

        // Exceptions carry no server code, so no countdown lookup is made and the verify state is
        // left unchanged.
        val failureLogic: (WalletErrorInfo<Exception>) -> Unit = { errorInfo ->
            viewModel.errorResult.setValue(WalletErrorInfo(ErrorDialogType.SystemError, errorInfo.walletErrorCode))
            viewModel.loading.setValue(false)
            Unit
        }

        val completionLogic: () -> Unit = {
            viewModel.loading.setValue(false)
            Unit
        }

        // The successful value is the Verify request type itself and is published unchanged as
        // verifyResult.
        val successLogic: suspend (Verify) -> Unit = { clickAction ->
            viewModel.verifyResult.setValue(clickAction)
            viewModel.loading.setValue(false)
            Unit
        }

        viewModel.handleResult(result, onFailure = errorLogic, onException = failureLogic, onFinally = completionLogic, onSuccess = successLogic)
    }
}
