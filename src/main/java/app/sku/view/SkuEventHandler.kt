/*
 * Maps each SkuAction to an effect on the SKU screen: toasts, progress and content visibility, a
 * message dialog, listener callbacks or a back-in-stock request. Every toast goes through
 * skuLayout.currentToast, so a new toast cancels the one still showing. Actions not listed here
 * are ignored.
 */
package app.sku.view

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import app.coupon.product.FragmentDialogClickListener
import app.dialogs.DialogHelper
import app.promotion.StringRes2
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import product.sku.SkuAction
import product.sku.StockStatus

class SkuEventHandler(
    private val skuLayout: SkuLayout,
    private val progressBar: ProgressBar,
    private val contentLayout: LinearLayout
) : (SkuAction) -> Unit {

    override fun invoke(action: SkuAction) {
        when (action) {
            is SkuAction.SkuTitle -> {
                val message = skuLayout.context.getString(
                    StringRes2.sku_please_select_first_level,
                    action.skuTitle
                )
                // Cancelling the previous toast keeps quick repeated messages from queueing up
                // behind each other.
                skuLayout.currentToast?.cancel()
                Toast.makeText(skuLayout.context.applicationContext, message, Toast.LENGTH_SHORT)
                    .also {
                        it.show()
                        skuLayout.currentToast = it
                    }
            }

            is SkuAction.SubscribedChanged -> {
                // INVISIBLE hides the content while keeping its space, so the progress bar shows
                // without the layout resizing.
                if (action.subscribed) {
                    progressBar.visibility = View.VISIBLE
                    contentLayout.visibility = View.INVISIBLE
                } else {
                    progressBar.visibility = View.GONE
                    contentLayout.visibility = View.VISIBLE
                }
            }

            is SkuAction.FavoriteChanged -> {
                // Unlike SubscribedChanged, this changes only the progress bar and leaves the
                // content visible.
                if (action.favorite) progressBar.visibility = View.VISIBLE
                else progressBar.visibility = View.GONE
            }

            // AddToCartClickListener sends this when no SKU is selected or the quantity is out of
            // range.
            SkuAction.Dismiss -> {
                val message = skuLayout.context.getString(
                    StringRes2.add_cart_choose_correct_prop_and_qty
                )
                skuLayout.currentToast?.cancel()
                Toast.makeText(skuLayout.context.applicationContext, message, Toast.LENGTH_SHORT)
                    .also {
                        it.show()
                        skuLayout.currentToast = it
                    }
            }

            SkuAction.Reset -> {
                val message = skuLayout.context.getString(StringRes2.add_cart_success)
                skuLayout.currentToast?.cancel()
                Toast.makeText(skuLayout.context.applicationContext, message, Toast.LENGTH_SHORT)
                    .also {
                        it.show()
                        skuLayout.currentToast = it
                    }
            }

            is SkuAction.ShowMessage -> {
                DialogHelper.showMessageDialog(
                    skuLayout.context,
                    action.msg,
                    FragmentDialogClickListener(skuLayout, 1)
                )
            }

            SkuAction.Clear -> {
                // Clear calls onIncrement and Retry calls onDecrement on the optional listener.
                skuLayout.listener?.onIncrement()
            }

            SkuAction.Retry -> {
                skuLayout.listener?.onDecrement()
            }

            is SkuAction.SalePageSku -> {
                // Each action creates a new helper, with the sale-page title as the product name
                // and a null product id.
                val handler = BackInStockHelper(skuLayout.context)
                handler.productName = action.salePageTitle
                handler.productId = null
                // The live stock state decides the call: SoldOut subscribes to the alert and
                // Subscribed removes it. Any other state does nothing, but onIncrement still runs
                // afterwards.
                when (skuLayout.viewModel.stockStateLiveData.value.backInStockStatus) {
                    StockStatus.SoldOut ->
                        handler.requestBackInStock(action.salePageId, action.skuId, null)
                    StockStatus.Subscribed ->
                        handler.deleteBackInStock(action.salePageId, action.skuId, null)
                    else -> {
                        // no-op
                    }
                }
                skuLayout.listener?.onIncrement()
            }

            else -> {}
        }
    }
}
