/*
 * Wraps a NormalCustomPopup as a no-argument function that dismisses that popup when invoked.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class DismissNormalPopupAction(
    private val popup: NormalCustomPopup
) : () -> Unit {

    operator override fun invoke() {
        popup.dismiss()
    }

}
