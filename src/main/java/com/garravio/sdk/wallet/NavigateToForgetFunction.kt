/*
 * Opens the wallet verification dialog from a PasscodeEnterFragment. The dialog takes the
 * fragment's passcode type and a DialogTypeHandler bound to the dialog itself. It is shown under
 * the "wallet.verify" tag through the activity's fragment manager.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.DialogTypeHandler
import app.wallet.ui.showDialogSafely

class NavigateToForgetFunction(val recv: PasscodeEnterFragment) : () -> Unit {
    override fun invoke() {
        val fragment = WalletDialogFragment()
        fragment.type = recv.passcodeType
        fragment.listener = DialogTypeHandler(fragment)
        val activity = recv.requireActivity()
        fragment.showDialogSafely(activity.supportFragmentManager, "wallet.verify")
    }
}
