package melnolor

import app.dialogs.AlertDialogHelper
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import shoppingcart.dialog.action.DialogClickListener

/**
 * Shows the next-step alert with server-provided button labels and actions.
 */
class ShareDialogHandler(
    private val widget: MelnoLorOrderInfoPopup,
) : Function1<ShowNextStepAlert, Unit> {

    override fun invoke(event: ShowNextStepAlert) {
        val alert = event.nextStepAlert
        // The dialog cannot be cancelled, so the user must choose one of the two buttons.
        AlertDialogHelper.showAlertDialog(
            context = widget.requireContext(),
            title = "",
            message = alert.message,
            positiveButtonText = alert.rightButton.name,
            positiveButtonClickListener = RightButtonClickListener(widget, alert.rightButton),
            negativeButtonText = alert.leftButton.name,
            negativeButtonClickListener = DialogClickListener(
                positiveAction = 1,
                owner = widget,
                option = alert.leftButton,
            ),
            isCancelable = false,
        )
    }
}
