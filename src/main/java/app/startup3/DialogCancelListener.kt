/*
 * Button listener that cancels the dialog whose button was clicked.
 */
package app.startup3

import android.content.DialogInterface

class DialogCancelListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.cancel()
    }
}
