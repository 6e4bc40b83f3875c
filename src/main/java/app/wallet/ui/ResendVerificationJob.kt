/*
 * Resends a verification code to one email and publishes the outcome to the view model's live
 * fields. Success stores the result; otherwise it sets an error dialog type and updates the resend
 * state.
 */
package app.wallet.ui

/** 重新发送验证：loading=true → resend(email) → 按结果更新错误信息、重发状态或结果 → loading=false。 */
class ResendVerificationJob<Resend : BaseRequest>(
    val viewModel: VerificationViewModel<Resend, *>,
    val email: String
) {
    suspend fun invokeSuspend() {
        // Set before the network call, so the UI shows loading while resendCode suspends.
        viewModel.loading.value = true
        val result = viewModel.useCase.resendCode(email)
        // Both error branches copy the current resend state, or resendDefault when it is unset,
        // and change only restricted. On failure it comes from the timer lookup for the error
        // code; on exception it is false.
        viewModel.handleResult(
            result,
            onFailure = { err ->
                val errorResult = viewModel.useCase.getResendTimer(err.info.body.errorCode)
                val nowState = (viewModel.resendStateLive.value ?: viewModel.resendDefault)
                viewModel.errorResult.value = WalletErrorInfo(errorResult.errorDialogType, err.walletErrorCode)
                viewModel.resendStateLive.value = nowState.copy(
                    restricted = errorResult.isRestricted
                )
                viewModel.loading.value = false
            },
            onException = {
                val nowState = (viewModel.resendStateLive.value ?: viewModel.resendDefault)
                viewModel.errorResult.value = WalletErrorInfo(ErrorDialogType.SystemError, it.walletErrorCode)
                viewModel.resendStateLive.value = nowState.copy(
                    restricted = false
                )
                viewModel.loading.value = false
            },
            onFinally = { viewModel.loading.value = false },
            onSuccess = {
                viewModel.resendResult.value = it
                viewModel.loading.value = false
            }
        )
    }
}
