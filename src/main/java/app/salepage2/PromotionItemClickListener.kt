/*
 * Click handler for a promotion item. When the item view has a cart listener, it opens the
 * product's sale page or, for a restricted product whose confirmation flag is false, shows the
 * restricted-product dialog instead. The listener is cast to PromoteDetailItemListener to reach
 * the host fragment, which supplies the context, the activity and the fromShoppingCart flag.
 */
package app.salepage2

import android.view.View
import app.router.routes.ProductPageRoutes
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.promotion.ui.v1.PromoteDetailItemListener
import com.torlanix.product.DismissDialogClickListener
import com.torlanix.product.RestrictedProductDialogHelper
import brivanor.setting.DialogClickListener

class PromotionItemClickListener(
    val itemView: PromotionItemView,
    val salePage: SalePageShort
) : View.OnClickListener {

    override fun onClick(view: View) {
        // With no cart listener set on the item view, a click does nothing.
        itemView.cartListener?.let {
            val listener = it as (PromoteDetailItemListener)
            val isRestricted = salePage.isRestricted
            val fragment = listener.fragment
            // A restricted product asks for confirmation before its sale page is opened
            if (isRestricted) {
                val restrictedLiveData = RestrictedProductDialogHelper.restrictedLiveData
                // Only an explicit false shows the dialog. A null or true value falls through to
                // navigation.
                if (restrictedLiveData.getValue() == false) {
                    val context = fragment.context!!
                    // The dialog's confirm action is given the listener and this sale page.
                    // Returning here leaves navigation to that action.
                    val openRestrictProductAction = DialogClickListener(1, listener, salePage)
                    val cancelProductAction = DismissDialogClickListener()
                    RestrictedProductDialogHelper.showRestrictedDialog(context, openRestrictProductAction, cancelProductAction)
                    return
                }
            }
            ProductPageRoutes.salePageRoute(salePage.SalePageId, fragment.fromShoppingCart).navigate(fragment.activity, null)
        }
    }
}
