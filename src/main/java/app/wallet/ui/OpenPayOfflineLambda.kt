/*
 * Replaces the current screen of the success fragment's activity with a new passcode entry
 * fragment whose arguments name PayOffline as the passcode destination.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.garravio.sdk.wallet.PasscodeEnterFragment

class OpenPayOfflineLambda(
    private val fragment: ActivateSuccessFragment,
) : () -> Unit {
    override fun invoke() {
        val pfrag = PasscodeEnterFragment()
        val arguments = bundleOf("passcode.destination" to "PayOffline")
        fragment.requireActivity().showFragmentWithDefaults(pfrag, arguments, NavMode.Replace)
    }
}
