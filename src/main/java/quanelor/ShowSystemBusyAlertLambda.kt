/*
 * Builds a new popup for a ShowErrorMessage each time it is invoked; whether confirming it also
 * leaves the screen is decided later by the message's shouldGoBack flag.
 */
package quanelor

import app.promotion.StringRes2
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/**
 * Shows the error message in a popup, falling back to the system busy text, and dismisses it
 * through DismissPopupLambda.
 */
internal class ShowSystemBusyAlertLambda(
    private val fragment: VerifyCodeFragment
) : (ShowErrorMessage) -> Unit {

    override fun invoke(result: ShowErrorMessage) {
        val message = result.message ?: fragment.requireContext().getString(
            StringRes2.alert_system_busy
        )
        NormalCustomPopup.Factory
            .newInstance(message = message)
            .apply {
                // No negative handler is set, and the positive handler receives this popup so that
                // it can dismiss the instance it belongs to.
                onNegativeClick = null
                onPositiveClick = DismissPopupLambda(
                    result = result,
                    popup = this,
                    fragment = fragment
                )
            }
            .show(
                fragment.parentFragmentManager,
                "NormalCustomDialog"
            )
    }
}
