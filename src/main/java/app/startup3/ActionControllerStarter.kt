/*
 * When invoked as a function, forwards a dialog-dismissed notice to the given activity's action
 * controller.
 */
package app.startup3

import com.torlanix.MainActivity

class ActionControllerStarter(
    val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.actionController.onDialogDismissed()
    }
}
