/*
 * Shows a message dialog for each DialogMessage event, with no click listener passed for its
 * button.
 */
package app.search3

import android.view.View
import app.dialogs.AlertDialogHelper

class ShowMessageLambda(
    private val view: View,
) : (DialogMessage) -> Unit {
    override fun invoke(dialogMessage: DialogMessage) {
        AlertDialogHelper.showMessageDialog(view.context, dialogMessage.dialogMessage, null)
    }
}
