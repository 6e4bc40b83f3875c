/*
 * Reacts to a nullable flag by opening a PasscodeEnterFragment on the stack, with a destination
 * argument naming the stored-value refresh, and then resetting the stored-value view model's
 * dialogs. The work happens only when the flag is true.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.StoredValueViewModel

class StoredValueRefreshHandler(
    private val fragment: StoredValueFragment,
) : (Boolean?) -> Unit {

    override fun invoke(shown: Boolean?) {
        // Comparing with true makes null behave the same as false, so nothing happens for either.
        if (shown == true) {
            val fragmentActivity = fragment.requireActivity()
            val passcodeFragment = PasscodeEnterFragment()
            val bundle = bundleOf("passcode.destination" to "StoredValueRefresh")
            fragmentActivity.showFragmentWithDefaults(passcodeFragment, bundle, NavMode.AddStack)
            (fragment.viewModel.value as StoredValueViewModel).resetDialogs()
        }
    }

}
