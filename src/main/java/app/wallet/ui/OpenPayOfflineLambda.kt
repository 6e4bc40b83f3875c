package app.wallet.ui

import com.facebook.e_2
import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.garravio.sdk.wallet.PasscodeEnterFragment

class OpenPayOfflineLambda(
    private val fragment: ActivateSuccessFragment,
) : () -> Unit {
    /**
     * Pay offline is reached through passcode entry, which reads the destination argument and
     * replaces the current fragment.
     */
    override fun invoke() {
        val pfrag = PasscodeEnterFragment()
        val arguments = e_2.a("passcode.destination", "PayOffline")
        fragment.requireActivity().showFragmentWithDefaults(pfrag, arguments, NavMode.Replace)
    }
}
