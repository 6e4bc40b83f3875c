package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.ErrorDialogs

/**
 * Closes the activity with a PayResultError dialog result; holds no state, so one instance serves
 * all.
 */
object PayResultErrorShower : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        ErrorDialogs.finishWithResult(
            activity,
            DialogErrorType.PayResultError,
        )
    }
}
