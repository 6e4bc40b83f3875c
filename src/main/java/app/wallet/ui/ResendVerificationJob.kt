package app.wallet.ui

/** 重新发送验证：loading=true → resend(email) → 按结果更新错误信息、重发状态或结果 → loading=false。 */
class ResendVerificationJob(
    val viewModel: VerifyStore<VerificationResult, VerificationResult>,
    val email: String
) {
    suspend fun invokeSuspend() {
        // Every branch below resets loading to false, so a failed resend does not leave the
        // spinner on.
        viewModel.loading.value = true
        val result = viewModel.useCase.resend(email)
        com.garravio.sdk.wallet.WalletViewModel.handleResult(
            viewModel, result,
            onError = { err ->
                val errorResult = viewModel.useCase.mapError(err.info.body.code)
                val nowState = (viewModel.resendStateLive.value ?: viewModel.resendDefault)!!
                viewModel.errorResult.value = WalletErrorInfo(errorResult.errorDialogType, err.walletErrorCode)
                viewModel.resendStateLive.value = nowState.copy(
                    restricted = errorResult.isRestricted
                )
                viewModel.loading.value = false
            },
            onSystemError = {
                val nowState = (viewModel.resendStateLive.value ?: viewModel.resendDefault)!!
                viewModel.errorResult.value = WalletErrorInfo(ErrorDialogType.SystemError, it.walletErrorCode)
                viewModel.resendStateLive.value = nowState.copy(
                    restricted = false
                )
                viewModel.loading.value = false
            },
            onDone = { viewModel.loading.value = false },
            onSuccess = {
                viewModel.resendResult.value = it
                viewModel.loading.value = false
            }
        )
    }
}
