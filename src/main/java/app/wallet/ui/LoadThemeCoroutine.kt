/*
 * Coroutine body that loads the theme: it sets the loading flag, fetches the theme through the
 * API, and on success stores it in the view model's config data.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardViewModel
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.requestResultFallback
import kotlinx.coroutines.CoroutineScope

internal class LoadThemeCoroutine(private val viewModel: CreditCardViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadingData.value = true
        val result = requestResultFallback<ThemeData, ThemeData> { viewModel.repository.apiClient.api.getTheme() }
        
        // Any failure is reported as ErrorKind.SystemError, whatever the cause.
        viewModel.handleResult(
            result = result,
            errorType = { ErrorKind.SystemError },
            onSuccess = { theme -> viewModel.configData.value = theme }
        )
    }
}
