/*
 * Shows the stock quantity label with the formatted count when stock is positive, and hides it
 * otherwise.
 */
package app.sku.view

import android.view.View
import android.widget.TextView
import app.wallet.ui.IdResources
import app.promotion.StringRes2

class StockQtyUpdater(val holder: SkuLayout) :
(Int) -> Unit {

    override fun invoke(data: Int) {
        val stockQtyLabelTextView = holder.findViewById<TextView>(IdResources.layout_product_sku_stock_qty)
        if(data > 0){
            stockQtyLabelTextView.visibility = View.VISIBLE
            stockQtyLabelTextView.text = holder.context.getString(StringRes2.product_stock_qty, data.toString())
        } else {
            // Zero or negative counts use GONE, so the label takes no layout space.
            stockQtyLabelTextView.visibility = View.GONE
        }

    }
}
