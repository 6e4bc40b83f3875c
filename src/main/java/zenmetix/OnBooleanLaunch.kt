/*
 * Given true, starts the view model's LINE binding state job in its viewModelScope with error
 * handling on. Given false, it does nothing.
 */
package zenmetix

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

class OnBooleanLaunch(
    private val fragment: BrivaNorFragmentV3
) : (Boolean) -> Unit {
    override fun invoke(isFirstLaunch: Boolean) {
        if (isFirstLaunch) {
            val vm = fragment.viewModel
            vm.viewModelScope.launch {
                vm.memberBoundLineStateJob(shouldHandleError = true)
            }
        }
    }
}
