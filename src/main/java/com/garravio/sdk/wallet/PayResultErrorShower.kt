/*
 * Finishes the given activity with the PayResultError dialog error type as its result.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

object PayResultErrorShower : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(
            DialogErrorType.PayResultError,
        )
    }
}
