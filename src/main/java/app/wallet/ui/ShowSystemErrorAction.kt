/*
 * Calls finishWithResult on the given activity, passing the system-error dialog type.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.DialogErrorType

internal object ShowSystemErrorAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogErrorType.SystemError)
    }
}
