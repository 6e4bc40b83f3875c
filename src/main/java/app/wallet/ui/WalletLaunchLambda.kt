/*
 * Ignores the given activity and asks the wrapped passcode settings fragment to push its passcode
 * screen.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PasscodeSettingFragment

class WalletLaunchLambda(private val screen: PasscodeSettingFragment) : Function1<FragmentActivity, Unit> {
    override fun invoke(context: FragmentActivity) {
        screen.pushPasscodeScreen()
    }
}
