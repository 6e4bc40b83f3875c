/*
 * Routes a click by kind: 0 sends the BlogItem payload to the blog holder's listener, 1 shares an
 * invite's description as subject and link as body, and any other value passes a card item to the
 * holder's callback, which does nothing when it is null.
 */
package app.cms.viewholder

import android.view.View
import app.cardpoint.CardItemViewHolder
import app.cardpoint.CardPointTransferItemWrapper as CardItemWrapper
import app.cms.data.BlogItem
import app.invitecode.InviteInfoDataWrapper
import app.share.ShareContent

/**
 * 點擊事件收集站
 */
class ClickActionListener(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Casts are unchecked, so a target or payload that does not fit kind throws
            // ClassCastException on click.
            0 -> (target as CmsBlogViewHolder).blogClickListener.onBlogClick(payload as BlogItem)
            1 -> {
                target as InviteInfoDataWrapper
                val inviteInfo = target
                val description = inviteInfo.shareDescription
                val link = inviteInfo.shareUrl
                val shareContentBuilder = ShareContent.ShareContentBuilder().apply {
                    subject = description
                    body = link
                }
                shareContentBuilder.build().share((payload as View).context)
            }
            else -> {
                (target as CardItemViewHolder).callback?.invoke(this.payload as CardItemWrapper)
            }
        }
    }
}
