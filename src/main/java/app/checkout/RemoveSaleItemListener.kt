/*
 * Confirm-removal listener for a cart row. It shows progress, logs a shopping-cart button-press
 * event with the remove label, then passes the position and row to the presenter.
 */
package app.checkout

import android.content.DialogInterface
import analytics.AnalyticsTracker
import app.promotion.StringRes2
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import shoppingcart.salepage.SalePageCartItem

class RemoveSaleItemListener(
    val fragment: ShoppingCartDaldeNexFragment,
    val wrapper: SalePageCartItem,
    val position: Int
) : DialogInterface.OnClickListener {

    /**
     * The which argument is ignored, so whichever button this is attached to triggers the removal.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        @Suppress("unused")
        val flag = ShoppingCartDaldeNexFragment.DEFAULT_FLAG
        // Progress is shown before the presenter call, and nothing in this listener hides it.
        fragment.showProgress()
        AnalyticsTracker.logGaEvent3(
            fragment.getString(StringRes2.ga_category_shoppingcart),
            fragment.getString(StringRes2.ga_btn_press),
            fragment.getString(StringRes2.ga_lable_shoppingcart_remove_saleitem)
        )
        // updatePointsPay is the presenter's remove step: it hands the row, with its points-pay
        // pairing, to the view's removeItem.
        fragment.presenter.updatePointsPay(position, wrapper)
    }
}
