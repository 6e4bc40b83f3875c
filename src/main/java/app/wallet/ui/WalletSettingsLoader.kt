package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardViewModel
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.requestResultFallback

/**
 * Raises the loading flag before the request and hands the result to the view model.
 */
suspend fun loadWalletSettings(viewModel: CreditCardViewModel) {
    viewModel.getLoadingData().setValue(true)
    // The cast throws if the fallback returns anything other than WalletResult.
    val result = (GetSettingsCoroutine(viewModel.getRepository()).requestResultFallback() as WalletResult)
    viewModel.handleResult(result, StringToResult.INSTANCE, SettingsUpdater(viewModel))
}
