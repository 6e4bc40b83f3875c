package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import quanelor.ShowErrorMessage

/**
 * Confirm action of the card-manager error dialog: closes the dialog and, when the event asks
 * for it, goes back through the activity's back dispatcher.
 */
class ErrorDismissAction(
    private val event: ShowErrorMessage,
    private val dialog: NormalCustomPopup,
    private val fragment: MemberCardManagerFragment,
) : () -> Unit {

    override operator fun invoke() {
        dialog.dismiss()
        if (event.shouldGoBack) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
