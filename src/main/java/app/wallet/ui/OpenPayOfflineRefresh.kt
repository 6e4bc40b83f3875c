package app.wallet.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PasscodeEnterFragment

class OpenPayOfflineRefresh: (FragmentActivity)->Unit {
    /**
     * The passcode screen is pushed onto the back stack. The pay code is refreshed once the
     * passcode is entered, when the grant comes back to the pay offline page.
     */
    override fun invoke(activity: FragmentActivity){
        activity.showFragmentWithDefaults(
            fragment = PasscodeEnterFragment(),
            bundle = bundleOf("passcode.destination" to "PayOfflineRefresh"),
            navMode = NavMode.AddStack
        )
    }
}
