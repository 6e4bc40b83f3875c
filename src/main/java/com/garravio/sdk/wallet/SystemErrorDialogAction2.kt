package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.ErrorDialogs

/**
 * Stateless singleton usable wherever a (FragmentActivity) -> Unit is expected; it closes the
 * activity with the SystemError result.
 */
object SystemErrorDialogAction2 : Function1<FragmentActivity, Unit> {

    override fun invoke(activity: FragmentActivity) {
        ErrorDialogs.finishWithResult(activity, DialogErrorType.SystemError)
    }
}
