/*
 * Adapts a NormalCustomPopup into a plain callback whose invocation dismisses the popup.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class DismissPopupAction(
    private val popup: NormalCustomPopup
) : () -> Unit {

    override operator fun invoke() {
        popup.dismiss()
    }
}
