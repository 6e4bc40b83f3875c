/*
 * Dispatches a click by a type code fixed at construction, casting holder and data to the pair
 * that code expects. Code 0 sends a banner material to a columns holder's banner handler, 1
 * selects a country code on a CountryViewHolder, 2 reports a sale page removed from a gift coupon
 * item view, and any other value subscribes to back-in-stock info on a ProductViewHolder. A
 * mismatched pair throws ClassCastException when clicked.
 */
package app.cms.viewholder

import android.view.View
import app.cms.CmsAdapter
import cart.SalePageShippingWrapper
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.module.shoppingcart.ui.daldenex.viewholder.SalePageGiftCouponItemView
import backinstock.BackInStockInfo
import backinstock.ProductViewHolder
import coupon.country.CountryViewHolder
import transfer.CountryCode

class CmsClickListener(
        private val type: Int,
        private val holder: Any?,
        private val data: Any?,
        ) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val mItem = holder as CmsColumnsViewHolder?
                val cmsBannerMaterial = data as CmsBannerMaterial?
                val bannerClickHandler = mItem?.listener as CmsAdapter.BannerClickHandler
                bannerClickHandler.onBannerClick(cmsBannerMaterial)
            }
            1 -> {
                (holder as CountryViewHolder).onSelect(data as CountryCode)
            }
            2 -> {
                val itemView = holder as SalePageGiftCouponItemView
                val salePageWrapper = data as SalePageShippingWrapper
                // With no onItemClickListener set on the item view, this click does nothing.
                itemView.onItemClickListener?.onSalePageRemoved(salePageWrapper.renvoTor)
            }
            else -> {
                (holder as ProductViewHolder).listener?.onSubscribe(data as BackInStockInfo)
            }
        }
    }
}
