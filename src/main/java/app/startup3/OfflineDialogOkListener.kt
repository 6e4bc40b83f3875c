package app.startup3

import android.content.DialogInterface
import com.torlanix.WelcomePageActivity

/**
 * OK on the welcome page's "network disabled" dialog: the dialog closes and the offline page
 * behind it (with its reconnect button) stays.
 */
class OfflineDialogOkListener(private val activity: WelcomePageActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
