/*
 * Dismisses the dialog on click, but only while its cancelable flag is set.
 */
package app.ui.listeners

import android.view.View

class CancelClickListener(private val dialog: LoyaltyPointDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (dialog.cancelable) dialog.dismiss()
    }
}
