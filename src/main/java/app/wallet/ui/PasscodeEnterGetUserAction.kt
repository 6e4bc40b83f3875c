/*
 * Loads the current user from the wallet API into userLiveData, showing Loading while the request
 * runs. Every outcome puts state back to Ready, and only success replaces the user.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.requestResultFallback

private suspend fun PasscodeViewModel.getUser() {
    state.value = PasscodeViewModel.State.Loading
    // The live user wins over defaultUser; the !! throws if both are null.
    val userUid = (userLiveData.value ?: defaultUser)!!.uuid
    val result = requestResultFallback<User, User> { repository.apiClient.api.getUser(accessToken, userUid) }
    handleResult(
        result,
        onFailure = {
            state.value = PasscodeViewModel.State.Ready
        },
        onException = {
            state.value = PasscodeViewModel.State.Ready
        },
        onSharedFailure = {
            state.value = PasscodeViewModel.State.Ready
        },
        onSuccess = {
            state.value = PasscodeViewModel.State.Ready
            userLiveData.value = it
        }
    )
}
