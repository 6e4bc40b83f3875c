/*
 * Reports the chosen card's code to the sheet's onCardChosen listener, if one is set, and then
 * dismisses the popup in either case.
 */
package app.cardpoint

import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class SelectAndDismissAction(
        val sheet: CardPointTransferBottomSheet,
        val item: CardPointTransferItemWrapper,
        val popup: NormalCustomPopup
) : () -> Unit {
    override fun invoke() {
        sheet.onCardChosen?.invoke(item.code)
        popup.dismiss()
    }
}
