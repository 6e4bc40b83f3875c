package app.wallet.ui

import com.garravio.sdk.wallet.WalletActivityViewModel
import com.garravio.sdk.wallet.requestResultFallback
import kotlinx.coroutines.CoroutineScope

internal class LoadThemeCoroutine(private val viewModel: WalletActivityViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The loading flag is set before the request so the spinner shows while the theme is
        // fetched; the result handler owns clearing it.
        viewModel.loadingLiveData.value = true
        val result = requestResultFallback(GetThemeCoroutine(viewModel.repository))
        
        viewModel.handleResult(
            result = result,
            onError = { ErrorKind.SystemError },
            onSuccess = { theme -> viewModel.configLiveData.value = theme }
        )
    }
}
