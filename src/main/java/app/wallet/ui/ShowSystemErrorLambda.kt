package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.DialogErrorType

/** A lambda that reports a system error for the given activity. */
object ShowSystemErrorLambda : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // Closes the activity and reports SystemError to the caller as its result.
        activity.finishWithResult(DialogErrorType.SystemError)
    }
}
