/*
 * Dialog button handler that starts the main activity as a new task from the fragment's activity,
 * whichever button was pressed.
 */
package app.promotion.detail

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.utils.AppNavigator

class PromoteDetailDialogClickListener(val fragment: PromoteDetailFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        AppNavigator.startMainActivityNewTask(fragment.requireActivity())
    }
}
