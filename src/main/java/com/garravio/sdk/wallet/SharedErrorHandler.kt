/*
 * Maps a token or duplicated-login error code to the matching dialog error type and finishes the
 * activity with it as its result.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

class SharedErrorHandler(private val errorCode: ErrorCode) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // There is no else branch, so any new ErrorCode value needs a branch here.
        val errorPresentation = when (errorCode) {
            ErrorCode.TokenAbandoned -> DialogErrorType.TokenAbandoned
            ErrorCode.TokenUnauthorized -> DialogErrorType.TokenUnauthorized
            ErrorCode.DuplicatedLoginDetected -> DialogErrorType.DuplicatedLogin
        }
        activity.finishWithResult(errorPresentation)
    }
}
