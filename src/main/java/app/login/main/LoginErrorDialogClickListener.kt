/*
 * Dismisses the dialog on any button click, then passes a non-null message to the view's
 * showTitle.
 */
package app.login.main

import android.content.DialogInterface

class LoginErrorDialogClickListener(
    private val fragment: LoginMainView,
    private val message: String?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        message?.let {
            fragment.showTitle(it)
        }
    }
}
