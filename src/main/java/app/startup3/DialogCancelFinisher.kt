/*
 * Cancel listener that closes the main activity when its dialog is cancelled.
 */
package app.startup3

import android.content.DialogInterface
import com.torlanix.MainActivity

class DialogCancelFinisher(private val activity: MainActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        activity.finish()
    }
}
