/*
 * Shows a ProductTitleModel's title in the options-bar text view, which is looked up once at
 * construction.
 */
package product.firstscreen.viewholder

import android.view.View
import android.widget.TextView
import adapter.BaseViewHolder
import app.productdisplay.ProductTitleModel
import app.wallet.ui.IdResources

internal class ProductOptionsBarViewHolder(itemView: View) : BaseViewHolder<ProductTitleModel>(itemView) {

    private val titleView = itemView.findViewById<TextView>(IdResources.viewholder_product_options_bar_title_textview)

    override fun bind3(element: ProductTitleModel) {
        titleView.text = element.title
    }
}
