/*
 * A Picasso callback for a switch-card image. Success does nothing. A load error replaces the card
 * image with the default member-card drawable, resolved from the holder's context.
 */
package navmenu

import androidx.core.content.ContextCompat
import app.startup3.DrawableResources
import app.binding2.CardImageBinding
import com.squareup.picasso.Callback

class ImageLoadCallback(
        private val binding: CardImageBinding,
    private val holder: SwitchCardViewHolder
    ) : Callback {
        override fun onSuccess() {
        }

        override fun onError(e: Exception) {
            val errorResId = DrawableResources.default_member_card
            binding.cardImage.setImageDrawable(ContextCompat.getDrawable(holder.context, errorResId))
        }

}
