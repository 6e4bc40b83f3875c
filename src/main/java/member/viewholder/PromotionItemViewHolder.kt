/*
 * Binds a promotion row: a title, an optional icon-font glyph, the promotion name as subtitle, and
 * an optional "more" group. A tap on the row goes to ItemClickListener, which reads this holder's
 * binding to tell group taps apart from other taps.
 */
package member.viewholder

import android.view.View
import app.binding2.PromotionMoreBinding
import app.image.ViewUtils
import app.member.data.PromotionData
import app.membercard.MemberCardContract
import app.navigation3.PageRoutes
import zenmetix.BrivaNorViewHolder

class PromotionItemViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    /**
     * Public so that ItemClickListener can read the promotion group's referenced IDs.
     */
    val binding = PromotionMoreBinding.bind(itemView)

    override fun bind2(data: MemberCardContract) {
        if (data is PromotionData) {
            binding.titleText.text = data.mainTitle

            // When the icon text is empty, the glyph view is hidden instead of showing a blank
            // space.
            if (data.iconFontText.isNotEmpty()) {
                binding.iconView.text = data.iconFontText
                binding.iconView.visibility = View.VISIBLE
            } else {
                binding.iconView.visibility = View.GONE
            }

            with(binding.subtitleText) {
                visibility = View.VISIBLE
                text = data.promotionName
            }

            itemView.setOnClickListener(ItemClickListener(this, data))

            val promotionGroup = binding.promotionGroup
            // Visibility and listeners are set in both branches on every bind, because a recycled
            // holder still carries the previous row's state.
            if (data.showGoToMorePromotion) {
                promotionGroup.visibility = View.VISIBLE
                ViewUtils.setGroupOnClickListener(promotionGroup) {
                    PageRoutes.navigatePromotion(itemView.context, data.promotionId, false)
                }
            } else {
                promotionGroup.visibility = View.GONE
            }
        }

    }
}
