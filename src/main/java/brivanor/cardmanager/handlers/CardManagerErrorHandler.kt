/*
 * Turns a ShowErrorMessage event into a popup over the card manager fragment, using the
 * system-busy string when the event has no message. The confirm button is given an
 * ErrorDismissAction built from the event, popup and fragment, and the negative handler is
 * cleared.
 */
package brivanor.cardmanager.handlers

import quanelor.ShowErrorMessage
import app.resource.ids.StringRes
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class CardManagerErrorHandler(
    private val fragment: MemberCardManagerFragment,
) : (ShowErrorMessage) -> Unit {

    override fun invoke(event: ShowErrorMessage) {
        val msg = event.message ?: fragment.requireContext().getString(StringRes.alert_system_busy)
        val dialog = NormalCustomPopup.Factory.newInstance(
            message = msg,
        )

        val action = ErrorDismissAction(
            event = event,
            dialog = dialog,
            fragment = fragment,
        )

        dialog.onNegativeClick = null
        dialog.onPositiveClick = action

        dialog.show(
            fragment.parentFragmentManager,
            "NormalCustomDialog",
        )
    }
}
