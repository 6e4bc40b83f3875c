/*
 * Handles a wallet error by showing the activity's verify-error dialog, using the error's info
 * payload as the dialog type.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ErrorDialogType
import app.wallet.ui.showVerifyErrorDialog
import app.wallet.ui.WalletErrorInfo

class WalletResultHandler(private val activity: WalletActivity) : (WalletErrorInfo<*>) -> Unit {
    override fun invoke(walletErrorInfo: WalletErrorInfo<*>) {
        // The info payload must be an ErrorDialogType, otherwise this cast throws
        // ClassCastException.
        val dialogType = walletErrorInfo.info as ErrorDialogType
        val walletErrorCode = walletErrorInfo.walletErrorCode

        activity.showVerifyErrorDialog(dialogType, walletErrorCode)
    }
}
