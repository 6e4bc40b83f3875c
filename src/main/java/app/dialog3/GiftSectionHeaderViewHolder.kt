/*
 * Header row for the gift promotion section. The title comes from a fixed string resource and is
 * set once when the holder is built, so it does not depend on any GiftSectionItem data.
 */
package app.dialog3

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import stripe.IdResources
import app.shoppingcart2.StringResourceIds
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter

class GiftSectionHeaderViewHolder(itemView: View) : DaldeNexBaseAdapter.DaldeNexViewHolder<GiftSectionItem>(itemView) {

    init {
            with (itemView.findViewById<TextView>(IdResources.promotion_type_title)) {
                text = itemView.context.getString(StringResourceIds.shoppingcart_gift_promotion_section_title)
                // COMPLEX_UNIT_DIP sizes the text in density-independent pixels, not the default
                // scaled pixels, so the header ignores the user's font scale.
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            }
    }
}
