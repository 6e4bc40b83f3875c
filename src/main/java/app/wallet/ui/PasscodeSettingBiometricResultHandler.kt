/*
 * Handles a biometric NextAction during passcode setting. Success pushes the passcode screen; any
 * other value shows an error dialog.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeSettingFragment

class PasscodeSettingBiometricResultHandler(
    val fragment: PasscodeSettingFragment,
    biometricChecker: BiometricAuth
) : (NextAction) -> Unit {
    val biometricChecker: BiometricAuth = biometricChecker

    override fun invoke(it: NextAction) {
        if (it == NextAction.Success) {
            fragment.pushPasscodeScreen()
        } else {
            fragment.requireActivity().showErrorDialog(
                description = fragment.getString(StringResources.biometrics_encrypt_fail),
                onClick = FragmentFinishHandler(fragment)
            )
        }
        // Runs after both outcomes, so flagData matches hasStoredKey even after a failure.
        fragment.passcodeViewModel.flagData.value = biometricChecker.hasStoredKey()
    }
}
