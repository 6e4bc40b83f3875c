/*
 * Shows the given message in an alert dialog with a single positive button.
 */
package app.promotion2

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.login.DismissDialogListener
import app.promotion.StringRes2

class ShowMessageDialog(private val context: Context) : Function1<Any?, Unit> {
    /**
     * Only a String message works: any other value, null included, fails the cast in setMessage.
     */
    override fun invoke(message: Any?) {
        AlertDialog.Builder(context)
            .setMessage(message as String)
            .setPositiveButton(
                StringRes2.ok,
                DismissDialogListener(0)
            )
            .show()
    }
}
