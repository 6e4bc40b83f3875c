/*
 * Opens the passcode screen on top of the current stack, with a bundle that names stored-value
 * refresh as its destination, then resets the stored-value screen's dialogs.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.StoredValueFragment

class StoredValueRefreshLauncher(
    private val fragment: StoredValueFragment
) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        val passcodeFragment = PasscodeEnterFragment()
        val bundle = bundleOf("passcode.destination" to "StoredValueRefresh")
        activity.showFragmentWithDefaults(
            fragment = passcodeFragment,
            bundle = bundle,
            navMode = NavMode.AddStack
        )
        // Runs after the navigation call, on the stored-value fragment's own view model.
        fragment.viewModel.value.resetDialogs()
    }
}
