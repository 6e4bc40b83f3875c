/*
 * A RecyclerView adapter for picking one member card. Each row shows a radio glyph, the card's
 * title and code, and an image that falls back to a default drawable. A row click goes through
 * CompositeClickListener kind 0 to the holder's listener. That listener marks as selected only the
 * cards whose code matches the clicked one, then rebinds the whole list. MultiClickListener later
 * reads that selection from items.
 */
package navmenu

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.startup3.DrawableResources
import app.startup3.LayoutIds
import baseres.BaseStrings
import app.binding2.CardImageBinding
import app.image.ImageLoader
import app.image.ToastHelper
import loyaltypoint2.MemberCardWrapper

class SwitchCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The selection lives in each card's isSelected flag, which the row listener rewrites in
     * place.
     */
    var items: List<MemberCardWrapper> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates SwitchCardViewHolder, so this cast holds for holders it
        // made.
        holder as SwitchCardViewHolder

        val card = items[position]

        holder.itemView.apply {
            CardImageBinding.bind(this).apply {
                // A filled, blue radio glyph marks the selected card; every other card gets an
                // empty, grey one.
                if (card.isSelected) {
                    radioButton.text = radioButton.context.getString(BaseStrings.ico_radio_button_fill)
                    radioButton.setTextColor(Color.parseColor("#3B82F6"))
                } else {
                    radioButton.text = radioButton.context.getString(BaseStrings.ico_radio_button)
                    radioButton.setTextColor(Color.parseColor("#A0A3A9"))
                }

                val infoTextContent = "${card.title} ${card.code}"
                this.infoText.text = infoTextContent
                ImageLoader.getInstance(holder.context).loadImageWithCallback(
                    card.imageUrl,
                    this.cardImage,
                    DrawableResources.default_member_card,
                    ImageLoadCallback(this, holder)
                )
            }

            // A fresh listener is set on every bind, so it always holds the card now at this
            // position rather than a recycled one.
            setOnClickListener(
                CompositeClickListener(
                    kind = 0,
                    target = holder,
                    extra = card
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = ToastHelper.getLayoutInflater(context)

        val view = inflater.inflate(LayoutIds.loyalty_point_switch_card_item, parent, false)
        val holder = SwitchCardViewHolder(CardImageBinding.bind(view).rootView)

        // Every card sharing the clicked code becomes selected and all others are cleared.
        // notifyDataSetChanged then rebinds every row so the radio glyphs update.
        holder.listener = { card ->
            items.forEach {
                it.isSelected = it.code == card.code
            }
            notifyDataSetChanged()
        }
        return holder
    }
}
