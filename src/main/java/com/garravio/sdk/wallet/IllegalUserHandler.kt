package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import core.finishWithResult

/**
 * Finishes the activity with an illegal user result.
 */
object IllegalUserHandler : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        finishWithResult(activity, WalletErrorType.IllegalUser)
    }
}
