/*
 * Shows a payment data verify error as an alert with an empty title and the event's message,
 * offering an OK button handled by NoneClickListener and a go-home button handled by
 * GoToHomeClickListener.
 */
package melnolor

import app.dialogs.AlertDialogHelper
import app.promotion.StringRes2
import app.shoppingcart2.StringResourceIds
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup

class GoHomeDialogHandler(
    private val widget: MelnoLorOrderInfoPopup,
) : Function1<ShowPaymentDataVerifyErrorDialog, Unit> {

    override fun invoke(data: ShowPaymentDataVerifyErrorDialog) {
        AlertDialogHelper.showDialog(
            widget.requireContext(),
            "",
            data.message,
            widget.getString(StringRes2.ok),
            NoneClickListener(widget),
            widget.getString(StringResourceIds.shoppingcart_go_home),
            GoToHomeClickListener(widget),
            true,
        )
    }
}
