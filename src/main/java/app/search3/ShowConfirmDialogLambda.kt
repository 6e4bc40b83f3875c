/*
 * Shows a yes/no confirmation dialog for a positive-action request. Yes runs the action and then
 * presses back; no goes to a DialogClickListener built from the fragment.
 */
package app.search3

import app.coupon4.CouponStrings
import app.dialogs.AlertDialogHelper
import app.login4.DialogClickListener
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment

class ShowConfirmDialogLambda(
    private val fragment: CouponSelectorFragment,
) : (DialogWithPositiveAction) -> Unit {
    /**
     * Inside with(cd), dialogMessage is the request's own message and this is the request handed
     * to ConfirmClickListener.
     */
    override fun invoke(cd: DialogWithPositiveAction) = with(cd) {
        AlertDialogHelper.showConfirmDialog(
            fragment.context,
            dialogMessage,
            true,
            fragment.getString(CouponStrings.dialog_btn_yes),
            ConfirmClickListener(this, fragment),
            fragment.getString(CouponStrings.dialog_btn_no),
            DialogClickListener(fragment, 2),
        )
    }
}
