package app.cms.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.image.lazyFindView
import app.location.AccountGate
import app.cms.data.MemberCardItem
import app.wallet.ui.IdResources
import app.theme.setNyThemeContentView
import cms.membercard.MemberCardView

/**
 * Shows the member card through Compose only while a login session exists.
 */
class MemberCardViewHolder(itemView: View) : CmsViewHolder<Any>(itemView) {
    private val composeView by lazyFindView<ComposeView>(IdResources.member_card_compose_view, itemView)

    override fun bind(item: Any) {
        val memberCardItem = item as MemberCardItem
        // Without a session the content is cleared, so a recycled view shows nothing from an
        // earlier bind.
        if (AccountGate.hasLoginSession()) {
            composeView.setNyThemeContentView {
                MemberCardView(memberCardItem.data)
            }
        } else {
            composeView.setContent {}
        }
    }
}
