package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.SettingsFragment2

object OpenVerifyDialog : (FragmentActivity) -> Unit {
    /**
     * PopStackAndAdd pops the back stack before adding the screen; its class name is the fragment
     * name.
     */
    override fun invoke(activity: FragmentActivity) {
        activity.showFragmentWithDefaults(
            SettingsFragment2(),
            navMode = NavMode.PopStackAndAdd,
            fragmentId = SettingsFragment2::class.java.name
        )
    }
}
