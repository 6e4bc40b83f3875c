/*
 * Provides a callback that dismisses the popup it was built with.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class PopupDismissHandler(
    private val popup: NormalCustomPopup
) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
