/*
 * Loads the offline-pay user by uuid and sends the result through the view model's handleResult to
 * the handler classes in this package.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.requestResultFallback

suspend fun loadPayOfflineUser(viewModel: PayOfflineViewModel) {
    viewModel.isLoading.value = true

    val uuid = viewModel.user.uuid
    val result = requestResultFallback<User, User>(UserCoroutine(viewModel.repository, viewModel.accessToken, uuid))

    // The loading flag set at the start is cleared only by LoadingFinishedLambda, which is passed
    // here as onFinally.
    viewModel.handleResult(
        result = result,
        onFailure = SystemErrorStateSetter(viewModel),
        onException = SystemErrorStateSetterSecond(viewModel),
        onFinally = LoadingFinishedLambda(viewModel),
        onSuccess = UserNameSetter(viewModel)
    )
}
