package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

/**
 * Handler that reports a pay result error on the given activity.
 */
internal object PayResultErrorHandler : (androidx.fragment.app.FragmentActivity) -> Unit {
    /**
     * Always shows the pay result error presentation; the activity is only passed through to
     * ErrorDialogs.
     */
    override fun invoke(activity: androidx.fragment.app.FragmentActivity) {
        activity.finishWithResult(
            code = DialogErrorType.PayResultError
        )
    }
}
