/*
 * Click listener that dismisses the given dialog first and then runs the confirm callback.
 */
package app.ui

import android.app.AlertDialog
import android.view.View

class DialogDismissClickListener(
    private val dialog: AlertDialog,
    private val confirmClickListener: () -> Unit,
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        confirmClickListener()
    }
}
