/*
 * Handles the positive button of a confirmation dialog: runs the dialog's positive action, then
 * presses back through the hosting activity.
 */
package app.search3

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment

class ConfirmClickListener(
    private val action: DialogWithPositiveAction,
    private val fragment: CouponSelectorFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The action runs first, so it still executes when the fragment has no activity and the
        // back press is skipped.
        action.positiveAction()
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
