/*
 * Shows the event's next-step alert as a dialog with an empty title: the right button's name with
 * a RightButtonClickListener forms one button, the left button's name with a type 1
 * DialogClickListener carrying that button the other.
 */
package melnolor

import app.dialogs.AlertDialogHelper
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import shoppingcart.dialog.action.DialogClickListener

class ShareDialogHandler(
    private val widget: MelnoLorOrderInfoPopup,
) : Function1<ShowNextStepAlert, Unit> {

    override fun invoke(event: ShowNextStepAlert) {
        val alert = event.nextStepAlert
        AlertDialogHelper.showDialog(
            widget.requireContext(),
            "",
            alert.message,
            alert.rightButton.name,
            RightButtonClickListener(widget, alert.rightButton),
            alert.leftButton.name,
            DialogClickListener(
                type = 1,
                target = widget,
                argument = alert.leftButton,
            ),
            false,
        )
    }
}
