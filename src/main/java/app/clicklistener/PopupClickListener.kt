/*
 * Acts as a shared click handler in which actionId picks one of six branches and target is cast to
 * the type that branch expects; any id above 4 takes the product button branch. The branches cover
 * confirming a screenshot dialog, running a callback, warning about mutually exclusive promotions,
 * closing an order sheet, and tracking a cart click before opening the shopping cart.
 */
package app.clicklistener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.AlertDialogHelper
import app.promotion.StringRes2
import app.shoppingcart2.StringResourceIds
import analytics.AnalyticsTracker
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.base.screenshotdetect.ScreenshotRequestDialog
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.torlanix.ui.ProductBottomButton
import app.ui.listeners.DismissOnClickListener
import app.cart.promotion.PromotionHolder
import router.ShoppingCartNavigator

class PopupClickListener(val target: Any, val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> LoginButton.a(target as LoginButton, view)
            1 -> {
                val dialog = target as ScreenshotRequestDialog
                // The listener is optional; the dialog is dismissed whether or not one is set.
                dialog.listener?.onConfirm()
                dialog.dismiss()
            }
            2 -> (target as () -> kotlin.Unit)()
            3 -> {
                val holder: RecyclerView.ViewHolder = target as PromotionHolder
                // The title and message are read through the holder's item view context and shown
                // with a DismissOnClickListener.
                AlertDialogHelper.showTitledDialog(
                    holder.itemView.context,
                    holder.itemView.context.getString(StringResourceIds.promotion_mutually_exclusive_dialog_title),
                    holder.itemView.context.getString(StringResourceIds.promotion_mutually_exclusive_dialog_message),
                    DismissOnClickListener(),
                )
            }
            4 -> (target as OrderBottomSheetDialogFragment).dismiss()
            else -> {
                val button: View = target as ProductBottomButton
                val string = button.context.getString(StringRes2.fa_sale_page_check_shopping_cart)
                // The click is tracked before the cart opens, with the cart label passed third and
                // three arguments left null.
                AnalyticsTracker.getInstance().trackSideBarItemClick(
                    button.context.getString(StringRes2.fa_sale_page_check_shopping_cart_type),
                    null,
                    string,
                    button.context.getString(StringRes2.fa_sale_page),
                    null,
                    null,
                )
                ShoppingCartNavigator(button.context).openShoppingCart()
            }
        }
    }
}
