/*
 * One click handler serves three kinds of rows, chosen by kind. 0 passes a member card to its
 * switch-card holder's listener. 1 either decreases a basket item whose quantity is one or re-adds
 * its sale page. Any other value reports a tracking event and then navigates for a sidebar article
 * row. target and extra are untyped and cast at click time, so the caller must pass the pairing
 * each kind expects or the cast throws ClassCastException.
 */
package navmenu

import android.view.View
import baseres.BaseStrings
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioViewHolder
import loyaltypoint2.MemberCardWrapper
import sidebar2.SidebarAdapter

class CompositeClickListener(
    private val kind: Int,
    private val target: Any,
    private val extra: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val holder = target as SwitchCardViewHolder
                @Suppress("UNCHECKED_CAST")
                val card = extra as MemberCardWrapper

                holder.listener?.invoke(card)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val item = target as PromotionEngineCalculateSalePage
                @Suppress("UNCHECKED_CAST")
                val holder = extra as EvmeVioViewHolder
                // Only a quantity of exactly 1 goes to the decrease callback, which also gets the
                // adapter position. Any other quantity, such as 0 or 2, goes to onSalePageAdded.
                // Null titles and image URLs are passed as empty strings.
                if (item.qty == 1) {
                    holder.listener.onItemQtyDecreased(
                        holder.getAdapterPosition(),
                        item.salePageId,
                        item.saleProductSKUId,
                        item.saleProductTitle ?: "",
                        item.relatedItemGroupEntity.orEmpty()
                    )
                } else {
                    holder.listener.onSalePageAdded(
                        item.salePageId,
                        item.saleProductSKUId,
                        item.skuDisplayTitle ?: "",
                        item.price,
                        item.salePageImageUrl ?: "",
                        item.saleProductTitle ?: "",
                        item.relatedItemGroupEntity.orEmpty()
                    )
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val holder = target as SidebarAdapter.ArticleViewHolder
                @Suppress("UNCHECKED_CAST")
                val itemView = extra as View
                val trackingCategory =
                    itemView.context.getString(BaseStrings.fa_side_bar_nav_menu)
                val trackingLabel: String? = null
                // rowItems must be non-null and boundPosition in range, or the !! and the index
                // throw before either callback runs.
                val trackingAction = holder.rowItems!![holder.boundPosition].sideBarTitle
                val trackingTag: String? = null
                // Tracking is sent before navigation; both are skipped silently when
                // navigationListener is null.
                holder.navigationListener?.onTrack(
                    trackingCategory,
                    trackingLabel,
                    trackingAction,
                    trackingTag
                )
                val navigateName = holder.rowItems!![holder.boundPosition].navigateName
                val bundle = holder.rowItems!![holder.boundPosition].bundle
                holder.navigationListener?.onNavigate(
                    holder.boundPosition,
                    navigateName.orEmpty(),
                    bundle
                )
            }
        }
    }
}
