/*
 * On dismissal, finishes the given activity with a SystemError result, then dismisses the bottom
 * sheet.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

class SystemErrorDismissHandler(private val dialog: AddCreditCardBottomSheetFragment) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogErrorType.SystemError)
        dialog.dismiss()
    }
}
