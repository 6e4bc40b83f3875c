/*
 * Given an activity, it calls finishWithResult on it with DialogErrorType.SystemError, never any
 * other type.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.DialogErrorType

internal object ErrorDialogShower : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogErrorType.SystemError)
    }
}
