/*
 * Shows a verify-error dialog on the fragment's activity for a wallet error; the info must be an
 * ErrorDialogType, or the cast throws.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ErrorDialogType
import app.wallet.ui.showVerifyErrorDialog
import app.wallet.ui.WalletErrorInfo

class DialogTypeHandler(private val fragment: androidx.fragment.app.Fragment): (WalletErrorInfo<*>) -> Unit{
    override fun invoke(dialogType: WalletErrorInfo<*>) {
        val activity = fragment.requireActivity()
        activity.showVerifyErrorDialog(dialogType.info as ErrorDialogType,dialogType.walletErrorCode)
    }

}
