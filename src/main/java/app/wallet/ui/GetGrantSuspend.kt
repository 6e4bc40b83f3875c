/*
 * Requests a grant for the current user's profile with the entered passcode and feeds the outcome
 * into the view model's observable fields. The repository call is wrapped by
 * requestResultFallback, and the result goes with four callbacks to viewModel.handleResult, which
 * chooses the one that runs. Each callback except the success one sets state back to Ready and
 * clears the passcode. The success callback publishes the grant together with the passcode and
 * sets state to Done.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantResponse
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.garravio.sdk.wallet.UiErrorCode
import com.garravio.sdk.wallet.requestResultFallback
import kotlinx.coroutines.CoroutineScope

class GetGrantSuspend(
    private val viewModel: PasscodeViewModel,
    private val passcode: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Falls back to defaultUser when no user is live; throws if both are null.
        val profile = (viewModel.userLiveData.getValue() ?: viewModel.defaultUser)!!
        // The profile's uuid identifies whose grant is requested, while the passcode comes from
        // the constructor.
        val userId = profile.uuid
        val result = requestResultFallback<GrantResponse, GrantResponse> {
            viewModel.repository.getGrant(viewModel.accessToken, userId, passcode)
        }

        // Server-reported errors: assumes info is ErrorData and fails with a cast exception
        // otherwise.
        val errorHandler: (WalletErrorInfo<ErrorData>) -> Unit = { errorInfo: WalletErrorInfo<ErrorData> ->
            val statusCode = errorInfo.info.body.errorCode
            val error = UiErrorCode.from(statusCode)
            viewModel.errorData.setValue(WalletErrorInfo(error, errorInfo.walletErrorCode))
            viewModel.state.setValue(PasscodeViewModel.State.Ready)
            viewModel.passcode.setValue("")
            viewModel.retryLimit.setValue((errorInfo.info as ErrorData).body.data as? PasscodeEnterErrorData)
        }

        // On the exception path a generic SystemError is reported in place of a server code, and
        // only walletErrorCode is kept; unlike the error path, retryLimit is left unchanged.
        val failureHandler: (WalletErrorInfo<Exception>) -> Unit = { errorInfo: WalletErrorInfo<Exception> ->
            val error = UiErrorCode.SystemError
            viewModel.errorData.setValue(WalletErrorInfo(error, errorInfo.walletErrorCode))
            viewModel.state.setValue(PasscodeViewModel.State.Ready)
            viewModel.passcode.setValue("")
        }

        val completion: () -> Unit = {
            viewModel.state.setValue(PasscodeViewModel.State.Ready)
            viewModel.passcode.setValue("")
        }

        // On success the passcode travels with the grant in EnterSuccessData, and the passcode
        // field is not cleared here.
        val resultSuspend: suspend (GrantResponse) -> Unit = { grantResult: GrantResponse ->
            viewModel.success.setValue(
                EnterSuccessData(
                        grant = grantResult.grant,
                    passcode = passcode
                )
            )
            viewModel.state.setValue(PasscodeViewModel.State.Done)
        }

        viewModel.handleResult(result, onFailure = errorHandler, onException = failureHandler,
            onSharedFailure = completion, onSuccess = resultSuspend)
    }
}
