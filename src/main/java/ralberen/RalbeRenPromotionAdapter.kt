/*
 * Shows selectable payment-promotion rows built from RalbeRenPromotionItemWrapper values. Tapping
 * a row reports its id, and the selected flag switches the row background and the button's
 * drawable, text and colour. The adapter keeps no selection of its own, so a row's look changes
 * only when items is replaced and rebound.
 */
package ralberen

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.price.PriceFormatHelper
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds

class RalbeRenPromotionAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onClickListener: ((Long) -> Unit)? = null
    /**
     * Starts empty, so the count is 0 until a list is assigned.
     */
    var items: List<RalbeRenPromotionItemWrapper> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RalbeRenPromotionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.shoppingcart_checkout_designate_payment_promotion_item_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RalbeRenPromotionViewHolder).apply {
            val item = items[position]
            // The listener is read at bind time, and null falls back to the shared no-op. A
            // listener set later reaches a row only when it is rebound.
            val onClick = onClickListener ?: LongIgnoreHandler.instance
            layout.value.setOnClickListener { onClick(item.id) }

            title.value.text = item.title
            // The content text goes through the price formatter before display, not shown raw.
            content.value.text = PriceFormatHelper.normalizePriceText(item.content)

            // Both branches set the background, button drawable, text and text colour, so a
            // recycled row that showed the other state is fully restyled.
            if (item.isSelected) {
                layout.value.setBackgroundResource(DrawableRes2.bg_shoppingcart_designate_payment_promotion_selected)

                selectedButton.value.apply {
                    background = androidx.core.content.ContextCompat.getDrawable(itemView.context,
                        DrawableRes2.bg_shoppingcart_designate_selected_button)
                    text = itemView.context.getString(StringResourceIds.shoppingcart_checkout_radio_designate_promotion_clicked)
                    setTextColor(itemView.context.getColor(ColorRes2.cms_color_white))
                }
            } else {
                layout.value.setBackgroundResource(DrawableRes2.bg_shoppingcart_designate_payment_promotion)

                selectedButton.value.apply {
                    background = androidx.core.content.ContextCompat.getDrawable(itemView.context,
                        DrawableRes2.bg_shoppingcart_designate_not_selected_button)
                    text = itemView.context.getString(StringResourceIds.shoppingcart_checkout_radio_designate_promotion_not_clicked)
                    setTextColor(itemView.context.getColor(ColorRes2.cms_color_regularBlue))
                }
            }
        }
    }
}
