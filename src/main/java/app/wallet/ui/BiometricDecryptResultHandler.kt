/*
 * Reacts to the outcome of a biometric decrypt attempt on the passcode screen. Ordinal 3 shows a
 * retry dialog whose dismissal runs RefreshAction on the fragment and which offers a passcode
 * button. Ordinals 1, 2, 4 and 5 show an error and re-read whether a stored key exists. Any other
 * ordinal does nothing.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.LeftRightDialogFragment
import com.garravio.sdk.wallet.PasscodeEnterFragment

internal class BiometricDecryptResultHandler(
    private val fragment: PasscodeEnterFragment,
    private val controller: BiometricAuth
): (NextAction) -> Unit {

    override fun invoke(result: NextAction) {
        // branches follow the declaration order of NextAction
        when (result.ordinal) {
            // Adding or reordering NextAction constants changes which outcome lands here without
            // any compile error.
            3 -> {
                // show new prompt
                val dialog = LeftRightDialogFragment()
                dialog.titleText = fragment.getString(R.string.biometrics_fail_title)
                dialog.descriptionText = fragment.getString(R.string.biometrics_decrypt_temp_fail_desc)
                dialog.positiveText = fragment.getString(R.string.biometrics_decrypt_again)
                dialog.dismissListener = RefreshAction(fragment)
                dialog.negativeText = fragment.getString(R.string.biometrics_enter_passcode)
                dialog.pendingAction = CancelAction
                dialog.showDialog(fragment.requireActivity())
            }

            1, 2, 4, 5 -> {
                // show error dialog and refresh the stored-key flag
                fragment.requireActivity().showErrorDialog(
                    fragment.getString(R.string.biometrics_fail_title),
                    fragment.getString(R.string.biometrics_decrypt_fail_desc)
                )
                // Pushes the controller's current answer into the passcode view model, so
                // observers of flagData see the key state after the failure.
                fragment.passcodeViewModel.flagData.value = controller.hasStoredKey()
            }

            else -> {}
        }
    }
}
