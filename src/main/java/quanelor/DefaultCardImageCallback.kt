/*
 * Picasso callback that does nothing on success. When the card image fails to load, it shows the
 * default member card drawable instead.
 */
package quanelor

import androidx.core.content.ContextCompat
import com.squareup.picasso.Callback
import app.binding2.CardWithTitleBinding
import res.R

class DefaultCardImageCallback(
    private val binding: CardWithTitleBinding,
    private val holder: ForgottenCardViewHolder
) : Callback {
    override fun onSuccess() = Unit

    override fun onError(e: Exception?) {
        binding.cardImg.setImageDrawable(
            ContextCompat.getDrawable(holder.context, R.drawable.default_member_card)
        )
    }
}
