package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeSettingFragment
import com.garravio.sdk.wallet.CreditCardViewModel
import com.garravio.sdk.wallet.BiometricAuthenticator

class BiometricResultHandler2(
    val fragment: PasscodeSettingFragment,
    biometricChecker: BiometricAuthenticatorImpl
) : (NextAction) -> Unit {
    val biometricChecker: BiometricAuthenticator = biometricChecker

    /**
     * Only Success continues to passcode entry; any other action shows the failure dialog and
     * finishes the fragment on dismiss.
     */
    override fun invoke(it: NextAction) {
        if (it == NextAction.Success) {
            fragment.openPasscodeForTrans()
        } else {
            fragment.requireActivity().showErrorDialog(
                messageStr = fragment.getString(StringResources.biometrics_encrypt_fail),
                onDismiss = FragmentFinishHandler(fragment)
            )
        }
        (fragment.passcodeViewModel.value as CreditCardViewModel).flagData.value =
            (biometricChecker as BiometricAuthenticatorImpl).hasStoredKey()
    }
}
