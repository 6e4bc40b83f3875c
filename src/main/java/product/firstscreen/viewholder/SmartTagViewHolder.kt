/*
 * Fills a SmartTagView with the model's tags, a fixed tag label string, and the display order
 * turned into text. All three are set on every bind, so a recycled view gets current values.
 */
package product.firstscreen.viewholder

import android.view.View
import adapter.BaseViewHolder
import app.productdisplay.ProductSmartTagsModel
import app.promotion.StringRes2
import app.wallet.ui.IdResources
import com.torlanix.category.ui.SmartTagView

internal class SmartTagViewHolder(itemView: View) : BaseViewHolder<ProductSmartTagsModel>(itemView) {

    private val smartTagView = itemView.findViewById<SmartTagView>(IdResources.product_smart_tag)

    override fun bind3(element: ProductSmartTagsModel) {
        smartTagView.showTags(element.tags, false)
        smartTagView.tagText = itemView.context.getString(StringRes2.fa_sale_page)
        smartTagView.lookingText = element.displayOrder.toString()
    }
}
