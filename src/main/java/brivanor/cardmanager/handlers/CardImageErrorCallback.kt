package brivanor.cardmanager.handlers

import androidx.core.content.ContextCompat
import app.startup3.DrawableResources
import com.squareup.picasso.Callback

/**
 * Card image load of a card-manager row: on failure the bundled default card drawable is shown.
 */
class CardImageErrorCallback(private val holder: MemberCardManagerItemViewHolder) : Callback {
    override fun onSuccess() {}

    override fun onError(e: Exception?) {
        holder.binding.badgeImage.setImageDrawable(
            ContextCompat.getDrawable(holder.context, DrawableResources.default_member_card)
        )
    }
}
