/*
 * Picasso callback for the small member card image: a successful load needs nothing, while a
 * failed load puts the default member card drawable into memberSmallCard instead.
 */
package member.viewholder

import androidx.core.content.ContextCompat
import app.startup3.DrawableResources
import com.squareup.picasso.Callback

class DefaultCardImageCallback(private val holder: MemberCardViewHolder) : Callback {
    override fun onSuccess() {}

    override fun onError(e: Exception?) {
        this.holder.binding.memberSmallCard.setImageDrawable(
            ContextCompat.getDrawable(
                this.holder.context,
                DrawableResources.default_member_card
            )
        )
    }
}
