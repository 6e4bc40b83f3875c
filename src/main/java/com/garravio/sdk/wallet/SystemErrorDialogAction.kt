/*
 * Dialog callback that finishes the given activity and reports DialogErrorType.SystemError as the
 * result.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

object SystemErrorDialogAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogErrorType.SystemError)
    }
}
