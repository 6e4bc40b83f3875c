package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.DuplicatedLoginAction
import app.wallet.ui.finishWithResult

/**
 * Runs when the dialog of a session error is confirmed: the wallet closes, reporting a duplicated
 * login as such and any other token error as a system error.
 */
class TokenErrorAction(private val code: ErrorCode) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        when (code) {
            ErrorCode.DuplicatedLoginDetected -> DuplicatedLoginAction(activity)
            ErrorCode.TokenUnauthorized,
            ErrorCode.TokenAbandoned -> activity.finishWithResult(DialogErrorType.SystemError)
        }
    }
}
