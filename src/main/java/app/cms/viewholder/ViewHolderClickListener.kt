package app.cms.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cms.data.ActivityItem
import app.cart.promotion.PromotionItemHolder
import promotion.shoppingcart.PromotionListWrapperBase

/**
 * Dispatches on type: 0 expects a CmsPromotionViewHolder with an ActivityItem; any other value
 * expects a PromotionItemHolder with a PromotionListWrapperBase. A mismatched pair throws
 * ClassCastException on click.
 */
class ViewHolderClickListener(val holder: RecyclerView.ViewHolder, val data: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                holder as CmsPromotionViewHolder
                data as ActivityItem
                holder.listener.onPromotionFooterClick(data)
                return
            }
            else -> {
                holder as PromotionItemHolder
                data as PromotionListWrapperBase
                // Passes the promotion id and the promotion type's enum name; the cart's listener
                // takes no match-condition flag.
                holder.listener.onPromotionClick(data.promotionList.promotionId ?: return,
                        data.getPromotionType().name)
            }
        }
    }

}
