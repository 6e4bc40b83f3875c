/*
 * Binds a PromotionRenvoTor row to a PromoteSalePageView and keeps its SalePage in mData. The
 * click listener is installed once in init and reads whatever page is bound at click time. Each
 * bind sets the content description to the sale page id and routes the add-item action, with this
 * bind's position, to the listener.
 */
package promotion.salepage.adapter

import app.promote.PromoteSalePageView
import app.shoppingcart.item.PromotionRenvoTor
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.module.promotion.ui.v3.telremex.TelreMexAdapter.SalePageListener

class SalePageViewHolder(
    val mItemView: PromoteSalePageView,
    val listener: SalePageListener?
) : WrapperViewHolder<PromotionRenvoTor>(mItemView) {

    lateinit var mData: SalePage

    init {
        mItemView.setOnClickListener(DelegatingClickListener(this, 0))
    }

    override fun bind(position: Int, wrapper: Any) {
        wrapper as PromotionRenvoTor

        mData = wrapper.mPromoteSalePage

        mItemView.contentDescription = mData.SalePageId.toString()

        mItemView.setData(wrapper)
        mItemView.setAddItemClickListener {
            listener?.onRenvoTorAction(wrapper, position)
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
