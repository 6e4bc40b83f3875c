/*
 * Finishes the given main activity when the dialog it listens to is cancelled.
 */
package app.startup3

import android.content.DialogInterface
import com.torlanix.MainActivity

class CancelFinishListener(
    val activity : MainActivity
) : DialogInterface.OnCancelListener {

    override fun onCancel(
        dialog: DialogInterface?
    ) {
        activity.finish()
    }
}
