package app.wallet.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.RefreshPayCodeFunction

class OpenPayOfflineRefresh(private val viewModel:PayOfflineFragment): (FragmentActivity)->Unit {
    /**
     * The passcode screen is pushed onto the back stack. The refresh request is issued right
     * after, without waiting for passcode entry.
     */
    override fun invoke(activity: FragmentActivity){
        activity.showFragmentWithDefaults(
            fragment = PasscodeEnterFragment(),
            bundle = bundleOf("passcode.destination" to "PayOfflineRefresh"),
            navMode = NavMode.AddStack
        )
        RefreshPayCodeFunction(PayOfflineFragment.paymentViewModelOf(viewModel)).invoke()
    }
}
