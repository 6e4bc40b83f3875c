/*
 * Sets the loading flag, fetches the wallet config, and passes the result to handleResult with a
 * handler that always yields ErrorKind.SystemError, plus SettingsUpdater for the config.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardViewModel
import com.garravio.sdk.wallet.WalletConfig
import com.garravio.sdk.wallet.requestResultFallback

suspend fun loadWalletSettings(viewModel: CreditCardViewModel) {
    viewModel.loadingData.setValue(true)
    val result = requestResultFallback<WalletConfig, WalletConfig> { viewModel.repository.apiClient.api.getSettings() }
    viewModel.handleResult(result, { ErrorKind.SystemError }, SettingsUpdater(viewModel))
}
