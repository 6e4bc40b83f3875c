/*
 * A callback that takes a FragmentActivity, ignores it, and asks the held PasscodeSettingFragment
 * to push its passcode screen.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PasscodeSettingFragment

class FragmentFinishHandler(private val fragment: PasscodeSettingFragment) : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        this.fragment.pushPasscodeScreen()
    }

}
