/*
 * Invoking it starts biometric authentication on the passcode entry fragment.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeEnterFragment

internal class RefreshAction(private val view: PasscodeEnterFragment) : () -> Unit {
    override fun invoke() {
        view.authenticateBiometric()
    }
}
