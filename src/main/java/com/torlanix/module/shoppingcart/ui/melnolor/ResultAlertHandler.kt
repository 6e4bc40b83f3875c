/*
 * Shows a message dialog for an error event, falling back to the system-busy string when the
 * message is null; the dialog's click goes to an ActionClickListener carrying the event's action.
 */
package com.torlanix.module.shoppingcart.ui.melnolor

import app.dialogs.AlertDialogHelper
import melnolor.ActionClickListener
import app.promotion.StringRes2

class ResultAlertHandler(private val popup: MelnoLorOrderInfoPopup) :
    (ShowNormalErrorDialog) -> Unit {
    override fun invoke(event: ShowNormalErrorDialog) {
        val message = event.message ?: popup.getString(StringRes2.alert_system_busy)
        AlertDialogHelper.showMessageDialog(
            popup.requireContext(),
            message,
            ActionClickListener(popup, event.action)
        )
    }
}
