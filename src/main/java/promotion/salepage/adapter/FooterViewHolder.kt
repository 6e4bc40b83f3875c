/*
 * Holder for the EmptyItem footer row. bind only checks the item's type.
 */
package promotion.salepage.adapter

import android.view.View
import app.shoppingcart.item.EmptyItem

class FooterViewHolder(itemView: View) : WrapperViewHolder<EmptyItem>(itemView) {
    override fun bind(position: Int, wrapper: Any) {
        wrapper as EmptyItem
    }
}
