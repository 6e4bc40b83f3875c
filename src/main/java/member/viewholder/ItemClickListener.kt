/*
 * Sends a tap on a promotion row to one of three promotion pages, chosen by which view was tapped
 * and by the promotion's flags.
 */
package member.viewholder

import android.view.View
import app.member.data.PromotionData
import app.navigation3.PageRoutes

class ItemClickListener(private val holder: PromotionItemViewHolder,
                        private val data: PromotionData) : View.OnClickListener {

    override fun onClick(v: View) {

        // These are the IDs of the views in the row's constraint group, so a tap on any of them
        // counts as a group tap.
        val promotionGroupIds = holder.binding.promotionGroup.referencedIds

        // Taps on the "more" group and non-engine promotions open the promotion page
        if (promotionGroupIds.contains(v.id) ||
            (!data.isPromotionEngine)) {
            PageRoutes.navigatePromotion(holder.itemView.context, data.promotionId, false)
        } else {
            // A tapped engine promotion opens the new detail page when it is store-only, and the
            // promotion page otherwise.
            if (data.isStoreOnlyPromotion) {
                PageRoutes.navigateNewPromotionDetail(holder.itemView.context, data.promotionId, null, false)
            } else {
                PageRoutes.navigatePromotionPage(holder.itemView.context, data.promotionId, false)
            }
        }
    }
}
