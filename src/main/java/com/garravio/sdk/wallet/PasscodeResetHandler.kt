/*
 * Callback run after a passcode reset. It shows a confirm dialog titled with the reset-success
 * text and adds a biometrics-failure description when biometrics did not succeed. Confirming
 * navigates back from the modify screen.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.showDialogSafely

class PasscodeResetHandler(private val host: PasscodeModifyFragment) : (Boolean) -> Unit{

    override fun invoke(biometricsSuccess: Boolean) {
        val dialog = ConfirmDialogFragment()
        dialog.titleText = host.getString(R.string.passcode_reset_success)
        if (!biometricsSuccess) {
            dialog.descText = host.getString(R.string.passcode_reset_biometrics_fail)
        }
        // Confirming leaves the modify screen.
        dialog.callbackLambda = { host.requireActivity().onBackPressedDispatcher.onBackPressed() }
        dialog.showDialogSafely(host.requireActivity().supportFragmentManager, "wallet.confirm")
    }
}
