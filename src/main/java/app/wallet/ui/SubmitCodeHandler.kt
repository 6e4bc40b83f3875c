/*
 * For a non-null code, starts BarcodeBitmapJob in the payment view model's scope, so the job is
 * cancelled when that model is cleared; null is ignored.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PayOfflineFragment
import kotlinx.coroutines.launch

class SubmitCodeHandler(
    private val viewModel: PayOfflineFragment
) : (String?) -> Unit {
    override fun invoke(code: String?) {
        if (code != null) {
            val paymentViewModel = viewModel.paymentViewModel.value
            paymentViewModel.viewModelScope.launch { BarcodeBitmapJob(paymentViewModel, code).run() }
        }
    }
}
