/*
 * Shows a verify-error dialog on the fragment's activity for a wallet error, passing along its
 * system code.
 */
package app.wallet.ui

import androidx.fragment.app.Fragment

class DialogTypeHandler(
    private val fragment: Fragment
) : (WalletErrorInfo<*>) -> Unit {
    override fun invoke(dialogType: WalletErrorInfo<*>) {
        val activity = fragment.requireActivity()
        // info must be an ErrorDialogType, or this cast throws.
        activity.showVerifyErrorDialog(
            type = dialogType.info as ErrorDialogType,
            sysCode = dialogType.walletErrorCode
        )
    }
}
