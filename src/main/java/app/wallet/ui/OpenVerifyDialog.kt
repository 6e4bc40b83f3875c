/*
 * A singleton callable that shows a new WalletSettingsFragment in the given activity with
 * PopStackAndAdd, using the fragment's class name as its id.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.WalletSettingsFragment

object OpenVerifyDialog : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.showFragmentWithDefaults(
            WalletSettingsFragment(),
            navMode = NavMode.PopStackAndAdd,
            fragmentId = WalletSettingsFragment::class.java.name
        )
    }
}
