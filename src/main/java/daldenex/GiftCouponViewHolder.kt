/*
 * Binds a gift-coupon cart row. The holder finds its item view and gives it the adapter listener
 * when it is built, and each bind passes the shipping wrapper to that view's unmapping setup.
 */
package daldenex

import android.view.View
import cart.SalePageShippingWrapper
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.viewholder.SalePageGiftCouponItemView
import shoppingcartres.R
import app.image.lazyFindView

class GiftCouponViewHolder(
    itemView: View,
    listener: DaldeNexAdapter.DaldeNexListener
) : DaldeNexBaseAdapter.DaldeNexViewHolder<SalePageShippingWrapper>(itemView) {
    val giftCouponItemView by lazyFindView<SalePageGiftCouponItemView>(
        R.id.shoppingcart_salepage_item_view,
        itemView
    )

    init {
        // Set once here rather than in bind, so a recycled row keeps the same listener.
        giftCouponItemView.onItemClickListener = listener
    }

    override fun bind(wrapper: SalePageShippingWrapper) {
        giftCouponItemView.setupUnMappingView(wrapper)
    }
}
