/*
 * Binds a CommonItemData row into a promotion-style layout. The subtitle, icon, navigation arrow
 * and tag each show only when their value is present, and any other data type is ignored.
 */
package member.viewholder

import android.view.View
import app.binding2.PromotionMoreBinding
import app.member.data.CommonItemData
import app.membercard.MemberCardContract
import app.salepage3.ThemeColorManager
import zenmetix.BrivaNorViewHolder

class BrivaNorLoyaltyViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    private val binding: PromotionMoreBinding = PromotionMoreBinding.bind(itemView)

    override fun bind2(data: MemberCardContract) {
        (data as? CommonItemData)?.run {
            binding.titleText.text = mainTitle
            if (subTitle.isNotEmpty()) {
                binding.subtitleText.text = subTitle
                binding.subtitleText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = View.GONE
            }

            if (iconFontText.isNotEmpty()) {
                binding.iconView.text = iconFontText
                binding.iconView.visibility = View.VISIBLE
            } else {
                binding.iconView.visibility = View.GONE
            }

            // With a click action, the whole row runs it with the navigation icon's context and
            // shows that icon. Without one, the row's listener is cleared so an old action cannot
            // fire.
            onItemClick?.apply {
                itemView.setOnClickListener(
                    IconTextClickListener(this, binding.navIconView)
                )
                binding.navIconView.visibility = View.VISIBLE
            } ?: run {
                itemView.setOnClickListener(null)
                binding.navIconView.visibility = View.GONE
            }

            if (tagString.isNotEmpty()) {
                // The theme's tag style is applied each time a tag is shown, before its text is
                // set.
                ThemeColorManager.getInstance().applyGeneralTagStyle(binding.tagText)
                binding.tagText.text = tagString
                binding.tagText.visibility = View.VISIBLE
            } else {
                binding.tagText.visibility = View.GONE
            }
        }
    }
}
