package app.wallet.ui

import com.garravio.sdk.wallet.handleResult

private suspend fun PasscodeViewModel.getUser() {
    state.value = PasscodeViewModel.State.Loading
    // Falls back to defaultUser when no user is loaded; if both are null the non-null assertion
    // throws before any request is made.
    val userUid = (userLiveData.value ?: defaultUser)!!.uuid
    val result = walletRepo.user(accessToken, userUid)
    // Every outcome returns the state to Ready, so the loading indicator never sticks; only
    // success replaces the stored user.
    handleResult(
        result,
        onError = {
            state.value = PasscodeViewModel.State.Ready
        },
        onFailed = {
            state.value = PasscodeViewModel.State.Ready
        },
        onSessionExpired = {
            state.value = PasscodeViewModel.State.Ready
        },
        onSuccess = {
            state.value = PasscodeViewModel.State.Ready
            userLiveData.value = it
        }
    )
}
