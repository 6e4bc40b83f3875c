/*
 * Callback that tells the main activity's action controller a dialog was dismissed.
 */
package app.startup3

import com.torlanix.MainActivity

class ActionControllerInvoker(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.actionController.onDialogDismissed()
    }
}
