/*
 * Lists member cards for a point transfer as rows showing a radio-style marker, the title and
 * code, and the card image. Each holder made here carries an ItemSelectionAction bound to this
 * adapter, which rewrites the selection flags in items and redraws the list. Binding then reads
 * those flags to pick the marker glyph and its colour.
 */
package app.cardpoint

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CardItemBinding
import app.cms.viewholder.ClickActionListener
import app.image.ImageLoader
import android.view.LayoutInflater
import app.promotion.StringRes2
import app.startup3.DrawableResources
import app.startup3.LayoutIds

class CardItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers replace this list as a whole; assigning it does not notify the adapter, so a refresh
     * must follow.
     */
    var items: List<CardPointTransferItemWrapper> = emptyList()

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i2: Int) {
        // Holders come only from onCreateViewHolder below, so every holder bound here is a
        // CardItemViewHolder.
        viewHolder as CardItemViewHolder
        val item = items[i2]
        val binding = CardItemBinding.bind(viewHolder.itemView)

        binding.apply {
            if (item.isSelected) {
                radioButton.text = radioButton.context.getString(StringRes2.ico_radio_button_fill)
                radioButton.setTextColor(Color.parseColor("#3B82F6"))
            } else {
                radioButton.text = radioButton.context.getString(StringRes2.ico_radio_button)
                radioButton.setTextColor(Color.parseColor("#A0A3A9"))
            }

            infoText.text = item.title + " " + item.code

            // The default card drawable serves as the placeholder, and CardImageCallback puts it
            // back if the load fails.
            ImageLoader.getInstance(viewHolder.context).loadImageWithCallback(item.cardImageUrl,
                    imageView, DrawableResources.default_member_card, CardImageCallback(binding,
                    viewHolder))
            viewHolder.itemView.setOnClickListener(ClickActionListener(2, viewHolder, item))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = CardItemBinding.bind(LayoutInflater
                .from(viewGroup.context).inflate(LayoutIds
                .member_card_point_transer_item, viewGroup, false))
        return CardItemViewHolder(binding.rootView).apply {
            callback = ItemSelectionAction(this@CardItemAdapter)
        }
    }
}
