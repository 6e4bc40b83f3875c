/*
 * Runs after a passcode reset and shows a confirmation dialog whose dismissal is tied to the
 * fragment and its back-press callback.
 */
package com.garravio.sdk.wallet

import androidx.activity.OnBackPressedCallback
import app.wallet.ui.R
import app.wallet.ui.showDialogSafely

internal class ResetConfirmLambda(
    private val walletFragment: ForgetPasscodeSettingFragment,
    private val callback: OnBackPressedCallback
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        val confirmDialog = ConfirmDialogFragment().apply {
            titleText = walletFragment.getString(R.string.passcode_reset_success)
            // When the flag is false the dialog keeps the same title and adds the
            // biometrics-failure description; when true, only the title is set.
            if (!success) {
                descText = walletFragment.getString(R.string.passcode_reset_biometrics_fail)
            }

            callbackLambda = BackPressHandler(walletFragment, callback)
        }
        confirmDialog.showDialogSafely(
            walletFragment.requireActivity().supportFragmentManager,
            "wallet.confirm"
        )
    }
}
