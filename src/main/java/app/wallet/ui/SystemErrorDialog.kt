package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.DialogErrorType

/** Passes a system error to [ErrorDialogs] for the given activity. */
object SystemErrorDialog : (FragmentActivity) -> Unit {
    /**
     * Always reports a system error, regardless of the activity's state.
     */
    override operator fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogErrorType.SystemError)
    }
}
