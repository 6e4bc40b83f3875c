/*
 * Click handler for a basket row. When the quantity-plus button is activated, it passes the page's
 * ids, price, image and titles to the row listener's onAddSalePage, with null texts as empty
 * strings and missing related groups as an empty list. Otherwise it shows the quantity-limit hint
 * instead.
 */
package evmevio

import android.view.View
import com.torlanix.R
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioViewHolder

class SalePageClickListener(
    private val owner: EvmeVioViewHolder,
    private val salePage: PromotionEngineCalculateSalePage,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (owner.qtyPlusButton.isActivated) {
            owner.listener.onAddSalePage(
                salePage.salePageId,
                salePage.saleProductSKUId,
                salePage.skuDisplayTitle ?: "",
                salePage.price,
                salePage.salePageImageUrl ?: "",
                salePage.saleProductTitle ?: "",
                salePage.relatedItemGroupEntity.orEmpty()
            )
        } else {
            // The hint is a format string filled with the holder's maxQty as text; for example, 5
            // becomes "5".
            val hint = owner.itemView.context.getString(R.string.shoppingcart_qty_limit_hint)
            owner.listener.showError(String.format(hint, owner.maxQty.toString()))
        }
    }
}
