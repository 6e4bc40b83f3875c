/*
 * A stateless callable that closes the given activity with the pay-result-timeout error as its
 * result.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

internal object PayResultTimeoutAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogErrorType.PayResultTimeout)
    }
}
