package app.wallet.ui

import com.garravio.sdk.wallet.handleResult

/**
 * Any non-success outcome calls reset(); only a passcode accepted by refresh moves the screen on
 * to ReadyToSet.
 */
private suspend fun <T> PasscodeSettingViewModel<T>.checkPasscode(passcode: String) {
    val result = repo.refresh(passcode)
    handleResult(
        result,
        onError = { errorData ->
            val code = (errorData.info as PasscodeRequest).error.code

            val cached = repo.getCached(code)
            errorLiveData.value = NetworkError(cached, errorData.status)
            reset()
        },
        onFailed = { reset() },
        onSessionExpired = { reset() },
        onSuccess = {
            state.value = PasscodeSettingViewModel.CheckState.ReadyToSet
        }
    )
}
