/*
 * Dialog button handler that finishes the fragment's host activity; if the fragment is detached
 * the activity is null and nothing happens.
 */
package app.promotion.detail

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class PromoteDetailFinishDialogListener(val fragment: PromoteDetailFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        fragment.activity?.finish()
    }
}
