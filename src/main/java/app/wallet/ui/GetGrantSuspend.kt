package app.wallet.ui

import com.garravio.sdk.wallet.GrantResponse
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.garravio.sdk.wallet.handleResult
import com.garravio.sdk.wallet.requestResultFallback
import kotlinx.coroutines.CoroutineScope

class GetGrantSuspend(
    private val viewModel: PasscodeEnterViewModel,
    private val passcode: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Falls back to defaultProfile when no profile is live; throws if both are null.
        val profile = (viewModel.profileLive.getValue() ?: viewModel.defaultProfile)!!
        val userId = profile.uuid
        val continuation = GetGrantContinuation(viewModel.repository, viewModel.label, userId, passcode)
        val result = requestResultFallback(continuation)

        // Server-reported errors: assumes info is ErrorData and fails with a cast exception
        // otherwise.
        val errorHandler: (WalletErrorInfo) -> Unit = { errorInfo: WalletErrorInfo ->
            val statusCode = (errorInfo.info as ErrorData).body.errorCode
            val uuidVar = MelnoLorOrderInfoPopupBinding.values().find {
                // Status codes are matched to enum names ignoring case; an unmatched code maps to
                // SystemError.
                enumVar -> enumVar.name.equals(statusCode, true) 
            } ?: MelnoLorOrderInfoPopupBinding.SystemError
            val error = when (uuidVar) {
                MelnoLorOrderInfoPopupBinding.UserStatusIncorrect -> app.wallet.ui.PasscodeErrorType.UserStatusIncorrect
                MelnoLorOrderInfoPopupBinding.PasscodeRestricted -> app.wallet.ui.PasscodeErrorType.PasscodeRestricted
                MelnoLorOrderInfoPopupBinding.UserPasscodeIncorrect -> app.wallet.ui.PasscodeErrorType.UserPasscodeIncorrect
                else -> app.wallet.ui.PasscodeErrorType.SystemError
            }
            viewModel.errorResult.setValue(WalletErrorInfo(error, errorInfo.walletErrorCode))
            viewModel.state.setValue(PasscodeEnterViewModel.State.Ready)
            viewModel.passcodeInput.setValue("")
            viewModel.retryLimit.setValue((errorInfo.info as ErrorData).body.data as? PasscodeEnterErrorData)
        }

        // Failures without a parsed body always surface as SystemError and keep no retry limit.
        val failureHandler: (WalletErrorInfo) -> Unit = { errorInfo: WalletErrorInfo ->
            val error = app.wallet.ui.PasscodeErrorType.SystemError
            viewModel.errorResult.setValue(WalletErrorInfo(error, errorInfo.walletErrorCode))
            viewModel.state.setValue(PasscodeEnterViewModel.State.Ready)
            viewModel.passcodeInput.setValue("")
        }

        // Every non-success path returns to Ready and clears the typed passcode.
        val completion: () -> Unit = {
            viewModel.state.setValue(PasscodeEnterViewModel.State.Ready)
            viewModel.passcodeInput.setValue("")
        }

        // On success the passcode is handed on with the grant and the state moves to Done, not
        // Ready.
        val resultSuspend: suspend (GrantResponse) -> Unit = { grantResult: GrantResponse ->
            viewModel.success.setValue(
                EnterSuccessData(
                        grant = grantResult.grant,
                    passcode = passcode
                )
            )
            viewModel.state.setValue(PasscodeEnterViewModel.State.Done)
        }

        // The null slot is passed through to handleResult unchanged.
        viewModel.handleResult(result, errorHandler, failureHandler, completion, null, resultSuspend)
    }
}
