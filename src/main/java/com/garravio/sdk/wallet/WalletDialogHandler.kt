/*
 * Forwards a wallet error to the activity's verify-error dialog, passing its info payload and
 * wallet error code.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ErrorDialogType
import app.wallet.ui.showVerifyErrorDialog
import app.wallet.ui.WalletErrorInfo

class WalletDialogHandler(private val activity: WalletActivity) : (WalletErrorInfo<ErrorDialogType>) -> Unit {
    override fun invoke(dialogType: WalletErrorInfo<ErrorDialogType>) {
        activity.showVerifyErrorDialog(
            dialogType.info,
            dialogType.walletErrorCode
        )
    }
}
