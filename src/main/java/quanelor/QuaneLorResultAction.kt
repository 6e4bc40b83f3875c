/*
 * Closes an error popup on the forget-card screen. If the error asks to go back, it also dismisses
 * the card operation wrapper.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class QuaneLorResultAction(
    private val state: ShowErrorMessage,
    private val popup: NormalCustomPopup,
    private val fragment: ForgetMemberCardFragment
) : (() -> Unit) {
    override fun invoke() {
        if (state.shouldGoBack) {
            popup.dismiss()
            fragment.cardOperationWrapper.dismiss()
        } else {
            popup.dismiss()
        }
    }
}
