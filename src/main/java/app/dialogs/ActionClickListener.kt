/*
 * Click listener that closes its target on any click. The target must have the type that
 * actionType selects, or the cast throws ClassCastException on the first click.
 */
package app.dialogs

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.torlanix.base.views.dialog.CustomViewDialogFragment
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.promotion.ui.v1.PromoteFreeGiftDetailActivity

// actionType picks what gets closed: 0 a dialog fragment, 1 an alert dialog, otherwise an activity.
class ActionClickListener(
    val target: Any,
    val actionType: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val fragment = target as CustomViewDialogFragment
                // A non-cancelable dialog fragment stays open, so type 0 clicks can do nothing.
                if (fragment.isCancelable) {
                    fragment.dismiss()
                }
            }
            1 -> (target as AlertDialog).dismiss()
            else -> {
                val activity = target as PromoteFreeGiftDetailActivity
                activity.finish()
            }
        }
    }
}
