/*
 * Routes a view click to one of four handlers, chosen by action, by casting target and payload to
 * the types that action expects.
 */
package app.clicklisteners

import android.view.View
import app.cart.promotion.PromotionItemHolder
import app.cart.promotion.RewardPointPromotionWrapper
import app.cms.data.IxroRixModuleItem
import app.cms.viewholder.CmsIxroRixFooterViewHolder
import app.productcard3.ProductCardEntity
import com.torlanix.base.ui.component.LineLoginButton
import hotsale.ranking.RankingViewHolder as AccountBindingRepo

// Shared click listener; action selects which kind of target handles the click with its payload.
public class DispatchClickListener(val action: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    public override fun onClick(view: View?) {
        // If the action does not match the actual classes of target and payload, the cast in that
        // branch fails with ClassCastException.
        when (this.action) {
            // Runs the button's own clickListener first and then the optional payload listener; a
            // null payload skips only the second call.
            0 -> {
                val button = this.target as LineLoginButton
                val listener = this.payload as View.OnClickListener?
                button.clickListener.onClick(view)
                listener?.onClick(view)
            }
            1 -> {
                val holder = this.target as CmsIxroRixFooterViewHolder
                val item = this.payload as IxroRixModuleItem
                // Action 1 requires a non-null IxroRixModuleItem payload.
                holder.footerClickListener.onIxroRixFooterClick(item)
            }
            // Passes the entity's salePageId to onItemClick; when onItemClick is null the click
            // has no effect.
            2 -> {
                val repo = this.target as AccountBindingRepo
                val entity = this.payload as ProductCardEntity
                repo.onItemClick?.invoke(entity.salePageId)
            }
            else -> {
                val holder = this.target as PromotionItemHolder
                val wrapper = this.payload as RewardPointPromotionWrapper
                // Sends the promotion id together with the raw value of its type, not the type
                // object itself.
                holder.listener.onPromotionClick(wrapper.promotionId, wrapper.promotionType.value)
            }
        }
    }
}
