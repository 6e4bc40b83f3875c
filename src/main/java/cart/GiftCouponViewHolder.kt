/*
 * Holds a gift coupon row whose item view is looked up lazily by id. The adapter's listener is
 * attached in init, so the lookup runs as soon as the holder is built. bind casts the spec and
 * passes it to the view's setupView.
 */
package cart

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.image.lazyFindView
import stripe.IdResources
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.viewholder.SalePageGiftCouponItemView
import shoppingcart.salepage.SalePageSpec

@StabilityInferred(parameters = 0)
class GiftCouponViewHolder(itemView: View, listener: DaldeNexAdapter.DaldeNexListener) :
    DaldeNexBaseAdapter.DaldeNexViewHolder<SalePageSpec>(itemView) {

    val giftCouponView: Lazy<SalePageGiftCouponItemView> = lazyFindView(
        IdResources.shoppingcart_salepage_item_view,
        itemView
    )

    init {
        // Reading value here forces the lazy lookup during construction, not on first bind.
        giftCouponView.value.onItemClickListener = listener
    }

    /**
     * Only GiftCouponSalePageItem is accepted; any other SalePageSpec throws on the cast.
     */
    override fun bind(wrapper: SalePageSpec) {
        wrapper as GiftCouponSalePageItem
        giftCouponView.value.setupView(wrapper)
    }
}
