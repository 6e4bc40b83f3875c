/*
 * Relays any dialog dismissal to the activity's action controller, whichever dialog closed.
 */
package app.startup3

import android.content.DialogInterface
import com.torlanix.MainActivity

class ActionControllerDismissListener(
    private val activity: MainActivity
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.actionController.onDialogDismissed()
    }
}
