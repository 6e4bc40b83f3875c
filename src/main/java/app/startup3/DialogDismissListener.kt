/*
 * When the dialog closes, this resets the adult-censor and permission-checked flags on the
 * activity before it reruns the startup popups.
 */
package app.startup3

import android.content.DialogInterface
import com.torlanix.MainActivity

class DialogDismissListener(private val mActivity: MainActivity) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        mActivity.adultCensorShown = false
        mActivity.actionController.permissionChecked = false
        mActivity.runStartupPopups()
    }
}
