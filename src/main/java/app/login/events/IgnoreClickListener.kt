/*
 * Dialog click listener with an empty body, so a click runs no action of its own.
 */
package app.login.events

import android.content.DialogInterface

internal object IgnoreClickListener : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
    }
}
