package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.WalletViewModel
import com.garravio.sdk.wallet.requestResultFallback

/**
 * Loads the current user for offline pay, setting loading before the request.
 */
suspend fun loadPayOfflineUser(viewModel: PayOfflineViewModel) {
    viewModel.setLoading(true)

    val uuid = viewModel.getUser().uuid
    val result = UserCoroutine(viewModel.getRepository(), viewModel.getAccessToken(), uuid).requestResultFallback() as WalletResult

    // Errors of both kinds become fatal system errors; onAfter clears loading; success sets the
    // profile name.
    WalletViewModel.handleResult(
        viewModel = viewModel,
        result = result,
        onError = SystemErrorStateSetter(viewModel),
        onParseError = SystemErrorStateSetterSecond(viewModel),
        onAfter = LoadingFinishedLambda(viewModel),
        onSuccess = UserNameSetter(viewModel)
    )
}
