/*
 * On true, reloads the payment view model's transaction methods with a null argument, launched in
 * the view model's scope. False is ignored. The work is tied to the view model, not to the
 * fragment's lifecycle.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.getTransactionMethods
import kotlinx.coroutines.launch

internal class ReloadOnTrueLambda(
    private val confirmToPayFragment: ConfirmToPayFragment
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        if (value) {
            val vm = confirmToPayFragment.requirePaymentViewModel()
            vm.viewModelScope.launch { vm.getTransactionMethods(null) }
        }
    }

}
