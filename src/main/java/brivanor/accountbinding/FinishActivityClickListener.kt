/*
 * Dialog click listener that finishes the given activity whatever button is pressed, since which
 * is ignored.
 */
package brivanor.accountbinding

import android.content.DialogInterface

import com.torlanix.brivanor.accountbinding.AccountBindingActivity

class FinishActivityClickListener(private val activity: AccountBindingActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
