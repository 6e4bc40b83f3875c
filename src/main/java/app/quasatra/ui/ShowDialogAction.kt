/*
 * Shows the domain setting dialog, then clears FLAG_ALT_FOCUSABLE_IM and FLAG_NOT_FOCUSABLE on its
 * window so the dialog can take focus and receive keyboard input.
 */
package app.quasatra.ui

import android.content.Context
import android.view.WindowManager
import app.actions.DomainSettingDialog

class ShowDialogAction(private val context: Context) : () -> Unit {

    override fun invoke() {
        val builder = DomainSettingDialog(context).dialogBuilder
        val dialog = builder.show()
        dialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
    }
}
