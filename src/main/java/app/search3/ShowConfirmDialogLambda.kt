package app.search3

import app.dialogs.AlertDialogHelper
import app.login4.DialogClickListener
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment

class ShowConfirmDialogLambda(
    private val fragment: CouponSelectorFragment,
) : (DialogWithPositiveAction) -> Unit {
    override fun invoke(cd: DialogWithPositiveAction) = with(cd) {
        AlertDialogHelper.showConfirmDialog(
            fragment.context,
            dialogMessage,
            ConfirmClickListener(this, fragment),
            DialogClickListener(fragment, 2),
        )
    }
}
