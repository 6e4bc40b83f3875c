/*
 * Dialog action that finishes the given activity with DialogErrorType.SystemError as its result.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

object SystemErrorDialogAction2 : Function1<FragmentActivity, Unit> {

    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogErrorType.SystemError)
    }
}
