/*
 * Dismisses the dialog whose button was clicked, whichever button that was.
 */
package app.ui.listeners

import android.content.DialogInterface

internal class DismissOnClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
