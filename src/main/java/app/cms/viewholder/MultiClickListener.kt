/*
 * One click listener that routes by kind. Kind 0 sends a banner to a ColumnsViewHolder's banner
 * handler, and 1 reports a sale page removal from a SalePageGiftCouponItemView. Any other value
 * sends back-in-stock info to a ProductViewHolder's subscribe listener.
 */
package app.cms.viewholder

import android.view.View
import app.cms.CmsAdapter
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.module.shoppingcart.ui.daldenex.viewholder.SalePageGiftCouponItemView
import cart.SalePageShippingWrapper
import backinstock.BackInStockInfo
import backinstock.ProductViewHolder

class MultiClickListener(
    private val kind: Int,
    private val target: Any?,
    private val data: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // target and data must match the kind; otherwise the cast throws when the click happens.
        when (kind) {
            0 -> {
                val holder = target as ColumnsViewHolder
                val material = data as CmsBannerMaterial
                (holder.listener as CmsAdapter.BannerClickHandler).onBannerClick(material)
            }
            1 -> {
                val itemView = target as SalePageGiftCouponItemView
                val wrapper = data as SalePageShippingWrapper
                itemView.onItemClickListener?.onSalePageRemoved(wrapper.renvoTor)
            }
            else -> {
                val holder = target as ProductViewHolder
                val item = data as BackInStockInfo
                holder.listener?.onSubscribe(item)
            }
        }
    }
}
