/*
 * Launches GetGrantSuspend with the entered passcode in the grant view model's scope, so the work
 * stops if that view model is cleared.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PasscodeEnterFragment
import kotlinx.coroutines.launch

class PasscodeSubmitLambda(
    private val viewModel: PasscodeEnterFragment,
) : (String) -> Unit {
    override fun invoke(passcode: String) {
        val vm = viewModel.grantViewModel
        vm.viewModelScope.launch {
            GetGrantSuspend(vm, passcode).invoke(this)
        }
    }
}
