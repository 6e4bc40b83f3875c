/*
 * Click listener whose behaviour depends on type. For 0, source is a MainActivity and its action
 * controller is told the dialog is finished. For any other value, source is run as a no-argument
 * function and then the dialog is dismissed.
 */
package app.startup3

import android.content.DialogInterface
import com.torlanix.MainActivity

class DialogClickListener(private val source: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, p1: Int) {
        when (type) {
            0 -> {
                val activity = source as MainActivity
                activity.actionController.onDialogDismissed()
            }
            else -> {
                val dialogCancelCallback = source as () -> Any?
                dialogCancelCallback.invoke()
                di!!.dismiss()
            }
        }
    }
}
