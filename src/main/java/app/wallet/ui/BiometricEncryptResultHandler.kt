/*
 * Handles the outcome of a biometric encryption step started from a passcode screen. Success
 * clears the back stack and shows the wallet settings screen, and any other outcome shows an error
 * dialog.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.WalletSettingsFragment

class BiometricEncryptResultHandler(
    private val fragment: PasscodeEnterFragment
) : (NextAction) -> Unit {
    override fun invoke(result: NextAction) {
        // Only NextAction.Success counts as success, and every other value goes to the error
        // branch.
        if (result == NextAction.Success) {
            val activity = fragment.requireActivity()
            activity.showFragmentWithDefaults(
                fragment = WalletSettingsFragment(),
                navMode = NavMode.PopStackAndAdd,
                fragmentId = WalletSettingsFragment::class.java.name
            )
        } else {
            val activity = fragment.requireActivity()
            activity.showErrorDialog(
                title = null,
                description = fragment.getString(StringResources.biometrics_encrypt_fail),
                onClick = OpenVerifyDialog
            )
        }
    }
}
