/*
 * Writes each received string into the SKU layout's add-to-cart title view.
 */
package app.sku.view

import android.widget.TextView
import app.wallet.ui.IdResources

class AddCartTitleUpdater(val holder: SkuLayout) : (String?) -> Unit {

    override fun invoke(data: String?) {
        val addCartBtnTextView = holder.findViewById<TextView>(IdResources.layout_product_sku_addcart_title)
        addCartBtnTextView.text = data
    }
}
