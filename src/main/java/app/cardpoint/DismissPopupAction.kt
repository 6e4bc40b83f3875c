/*
 * No-argument function object that dismisses the given popup when invoked.
 */
package app.cardpoint

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class DismissPopupAction(val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
