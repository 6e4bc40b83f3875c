/*
 * Clears the offline-pay view model's loading flag, as the final step after a request.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineViewModel

class LoadingFinishedLambda(
    private val viewModel: PayOfflineViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.value = false
    }
}
