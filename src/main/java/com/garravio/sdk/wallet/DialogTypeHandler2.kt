/*
 * Turns a wallet error event into a verify error dialog on the fragment's activity, casting the
 * event's info to ErrorDialogType, which throws for other types.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ErrorDialogType
import app.wallet.ui.showVerifyErrorDialog
import app.wallet.ui.WalletErrorInfo

class DialogTypeHandler2(val fragment: VerifyFragment<*, *>) : Function1<WalletErrorInfo<*>, Unit> {
    override fun invoke(dialogType: WalletErrorInfo<*>) {
        val context = fragment.requireActivity()
        context.showVerifyErrorDialog(dialogType.info as ErrorDialogType, dialogType.walletErrorCode)
    }
}
