/*
 * Shows a ShowErrorMessage event as a popup over the bind-card fragment, using the system-busy
 * string when the event has no message. Confirming closes the popup, and also sends a back press
 * through the activity's dispatcher when the event asks to go back.
 */
package brivanor.cardmanager.handlers

import quanelor.ShowErrorMessage
import app.resource.ids.StringRes
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class BindCardErrorHandler(
    private val fragment: MemberBindCardFragment,
) : (ShowErrorMessage) -> Unit {

    override fun invoke(event: ShowErrorMessage) {
        val msg = event.message ?: fragment.requireContext()
            .getString(StringRes.alert_system_busy)
        val dialog = NormalCustomPopup.Factory.newInstance(message = msg)

        // Clearing the negative handler leaves only the confirm action wired.
        dialog.onNegativeClick = null
        dialog.onPositiveClick = {
            if (event.shouldGoBack) {
                dialog.dismiss()
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            } else {
                dialog.dismiss()
            }
        }

        dialog.show(
            fragment.parentFragmentManager,
            "NormalCustomDialog",
        )
    }
}
