/*
 * Picasso callback for one card row's image load; a failed load falls back to a default drawable.
 */
package app.cardpoint

import androidx.core.content.ContextCompat
import app.binding2.CardItemBinding
import app.startup3.DrawableResources
import com.squareup.picasso.Callback

class CardImageCallback(
        val binding: CardItemBinding,
        val viewHolder: CardItemViewHolder
) : Callback {
    /**
     * Resolves the fallback drawable through the holder's context and puts it into this row's
     * image view.
     */
    override fun onError(e: Exception?) {
        binding.imageView.setImageDrawable(ContextCompat
                .getDrawable(viewHolder.context, DrawableResources.default_member_card))
    }

    override fun onSuccess() {
    }
}
