/*
 * Serves a placeholder row whose bind does nothing, so the view stays as it was inflated.
 */
package product.firstscreen.viewholder

import adapter.BaseViewHolder
import android.view.View
import app.productdisplay.ProductPlaceholderModel

class ProductEmptyViewHolder(itemView: View) : BaseViewHolder<ProductPlaceholderModel>(itemView) {
    override fun bind3(element: ProductPlaceholderModel) {
        return
    }
}
