package app.cms.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cms.data.ActivityItem
import promotion.shoppingcart.PromotionHolder
import promotion.shoppingcart.PromotionListWrapperBase

/**
 * Dispatches on type: 0 expects a CmsPromotionViewHolder with an ActivityItem; any other value
 * expects a PromotionHolder with a PromotionListWrapperBase. A mismatched pair throws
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
                holder as PromotionHolder
                data as PromotionListWrapperBase
                // Passes the promotion id, the promotion type's enum name and whether the match
                // condition is met.
                holder.listener.onPromotionClick(data.promotionList.promotionId,
                        data.getPromotionType().name,
                        data.promotionList.isPromotionMatchCondition)
            }
        }
    }

}
