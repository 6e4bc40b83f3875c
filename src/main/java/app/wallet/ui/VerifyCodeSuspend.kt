package app.wallet.ui

import com.garravio.sdk.wallet.handleResult
import kotlinx.coroutines.CoroutineScope

class VerifyCodeSuspend(
    private val viewModel: VerifyViewModel<ClickAction, ClickAction>,
    private val verificationCode: String,
    private val requestId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is raised before the request; every handler below lowers it again.
        viewModel.loading.setValue(true)
        val result = viewModel.useCase.verify(verificationCode, requestId)

        // Casts info to ErrorData; a different payload throws instead of showing an error.
        val errorLogic: (WalletErrorInfo) -> Unit = { errorInfo ->
            val statusCode = (errorInfo.info as ErrorData).body.errorCode
            val errorResult = viewModel.useCase.mapError(statusCode)
            viewModel.errorResult.setValue(
                errorResult.errorDialogType?.let { errorDialog ->
            WalletErrorInfo(errorDialog, errorInfo.walletErrorCode)
        }
            )
            val currentState = (viewModel.verifyStateLive.getValue() ?: viewModel.resendDefault)!!
            viewModel.verifyStateLive.setValue(currentState.copy(
                errorCodeMessageType = errorResult.errorMessageType
            ))
            viewModel.loading.setValue(false)
            Unit
        }

        // Failures without a server status always show the system error dialog.
        val failureLogic: (WalletErrorInfo) -> Unit = { errorInfo ->
            viewModel.errorResult.setValue(WalletErrorInfo(ErrorDialogType.SystemError, errorInfo.walletErrorCode))
            viewModel.loading.setValue(false)
            Unit
        }

        val completionLogic: () -> Unit = {
            viewModel.loading.setValue(false)
            Unit
        }

        val successLogic: suspend (ClickAction) -> Unit = { clickAction ->
            viewModel.verifyResult.setValue(clickAction)
            viewModel.loading.setValue(false)
            Unit
        }

        // The null slot is passed through to handleResult unchanged.
        viewModel.handleResult(result, errorLogic, failureLogic, completionLogic, null, successLogic)
    }
}
