/*
 * Reloads transaction methods by launching getTransactionMethods(null) in the payment view model's
 * scope, then returns at once without waiting for it.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.getTransactionMethods
import kotlinx.coroutines.launch

class ReloadWalletAction(val fragment: ConfirmToPayFragment) : () -> Unit {
    override fun invoke() {
        val vm = fragment.requirePaymentViewModel()
        vm.viewModelScope.launch { vm.getTransactionMethods(null) }
    }
}
