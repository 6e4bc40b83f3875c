/*
 * Shows forgotten member cards in a RecyclerView, each row with a selection icon, title, code and
 * card image. The adapter owns the cards list. Each new view holder gets a
 * ToggleCardSelectionAction tied to this adapter, which flips a card's isSelected and redraws that
 * row when invoked. Binding rebuilds the view binding from the item view on every call, so the
 * holder keeps no binding of its own.
 */
package quanelor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CardWithTitleBinding
import app.image.ImageLoader
import app.image.ToastHelper
import resource.R as CommonR
import startup.R

class ForgottenCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter, so callers must call a notify method
     * themselves.
     */
    var cards: List<ForgottenMemberCardItem> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Inflates without attaching to the parent, which leaves RecyclerView to add the row.
        val binding = CardWithTitleBinding.bind(ToastHelper.getLayoutInflater(context).inflate(R.layout.forgotten_member_card_bind_item, parent, false))
        val holder = ForgottenCardViewHolder(binding.rootView)
        holder.bindAction = ToggleCardSelectionAction(this)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        val cardHolder = holder as ForgottenCardViewHolder
        // load member card
        val memberCard = cards[position]
        // init view binding
        val holderBinding = CardWithTitleBinding.bind(cardHolder.itemView)

        // Selection is shown as string-resource text plus a color: ico_success in dark_sky_blue
        // when selected, otherwise ico_check in cms_color_black_40.
        if (memberCard.isSelected) {
            val context = holderBinding.radioBtn.context
            holderBinding.radioBtn.text = context.getString(CommonR.string.ico_success)
            holderBinding.radioBtn.setTextColor(context.getColor(CommonR.color.dark_sky_blue))
        } else {
            val context = holderBinding.radioBtn.context
            holderBinding.radioBtn.text = context.getString(
                CommonR.string.ico_check)
            holderBinding.radioBtn.setTextColor(context.getColor(CommonR.color.cms_color_black_40))
        }

        holderBinding.cardTitle.text = memberCard.title
        holderBinding.cardCode.text = memberCard.code
        // Loads cardImageUrl into cardImg and passes default_member_card as the default drawable.
        // The URL may be an empty string when the card's metadata was not found.
        ImageLoader.getInstance(cardHolder.context)
            .loadImageWithCallback(
                memberCard.cardImageUrl, holderBinding.cardImg,
                R.drawable.default_member_card,
                DefaultCardImageCallback(holderBinding, cardHolder))
        // Action 0 carries the holder and card. A recycled row gets a new listener, which replaces
        // the previous one.
        val onClickListener = ClickDispatchListener(0, cardHolder, memberCard)
        cardHolder.itemView.setOnClickListener(onClickListener)
    }

    override fun getItemCount(): Int {
        return cards.size
    }
}
