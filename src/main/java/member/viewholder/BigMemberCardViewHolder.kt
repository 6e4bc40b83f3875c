/*
 * Binds a member card item into the card layout. It tints the divider with the main theme color,
 * picks the card image, and decides whether the barcode icon shows and whether the card takes
 * clicks.
 */
package member.viewholder

import android.view.View
import app.binding2.MemberCardBinding
import app.membercard.MemberCardContract
import app.membercard.MemberCardData
import app.salepage3.ThemeColorManager
import app.wallet.ui.IdResources
import com.torlanix.base.config.ConfigManager
import app.memberprofile.BrivaNorPreferences
import zenmetix.BrivaNorViewHolder

class BigMemberCardViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    private val binding: MemberCardBinding = MemberCardBinding.bind(itemView)

    override fun bind2(data: MemberCardContract) {
        // Other item types leave the views as they were.
        if (data !is MemberCardData) return
        binding.dividerView.setBackgroundColor(ThemeColorManager.getInstance().mainThemeColor)
        val crmTier = data.crmMemberTier
        // CRM members get their tier's image path, which is null when crmMemberTier is null;
        // others get the fixed sidebar card resource.
        if (data.isCRM) {
            binding.memberCardView.setCardImg(crmTier?.MemberCardImagePath)
        } else {
            binding.memberCardView.setCardImg(IdResources.bg_sidebar_card)
        }
        // The barcode is hidden and clicks are off only when all four sources are missing: custom
        // link data, an outer member code with a stored barcode, a card link, and a VIP code. Any
        // one of them enables the card.
        if (data.barcodeCustomLinkData == null && !(ConfigManager.hasOuterMemberCode() && BrivaNorPreferences(
                itemView.context
            ).getCardBarcode().isNotEmpty()) && !ConfigManager.hasMemberCardLink() && !ConfigManager.hasVipMemberCode()) {
            binding.memberCardView.barcodeIcon.visibility = View.GONE
            binding.memberCardView.setEnableClick(false)
        } else {
            // This is null when only a config source enabled the card.
            val linkUrl = data.barcodeCustomLinkData?.groupName
            binding.memberCardView.barcodeIcon.visibility = View.VISIBLE
            binding.memberCardView.setOnMemberCardClickListener(linkUrl)
            binding.memberCardView.setEnableClick(true)
        }
    }
}
