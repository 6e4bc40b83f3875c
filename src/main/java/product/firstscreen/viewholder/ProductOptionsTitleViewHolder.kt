/*
 * Shows a ProductDescriptionModel's text in the options-bar title view, and shows an empty string
 * when the text is null.
 */
package product.firstscreen.viewholder

import android.view.View
import android.widget.TextView
import adapter.BaseViewHolder
import app.productdisplay.ProductDescriptionModel
import app.wallet.ui.IdResources

internal class ProductOptionsTitleViewHolder(itemView: View) : BaseViewHolder<ProductDescriptionModel>(itemView) {

    private val titleView = itemView.findViewById<TextView>(IdResources.viewholder_product_options_bar_title_textview)

    override fun bind3(element: ProductDescriptionModel) {
        titleView.text = element.text ?: ""
    }
}
