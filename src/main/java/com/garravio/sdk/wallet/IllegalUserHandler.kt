/*
 * Function object that finishes the given activity with the illegal-user dialog error type as its
 * result.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

object IllegalUserHandler : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogErrorType.IllegalUser)
    }
}
