package quanelor

import app.livedata.refreshIfObserved
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/**
 * Dismisses the popup when the user confirms and, if the error requires it, triggers the dismiss (go-back) event.
 */
internal class DismissPopupLambda(
    private val result: ShowErrorMessage,
    private val popup: NormalCustomPopup,
    private val fragment: VerifyCodeFragment
) : () -> Unit {

    override fun invoke() {
        // Both branches dismiss; dismissEvent (go back) is refreshed only for errors that must leave the
        // screen.
        if (result.shouldGoBack) {
            popup.dismiss()
            fragment.verifyCodeViewModel.dismissEvent.refreshIfObserved()
        } else {
            popup.dismiss()
        }
    }
}
