/*
 * Holder for a TypeFourItem row. bind only casts the item and changes no view.
 */
package promotion.salepage.adapter

import android.view.View
import app.shoppingcart.item.TypeFourItem

class PlaceholderViewHolder(itemView: View) : WrapperViewHolder<TypeFourItem>(itemView) {
    override fun bind(position: Int, wrapper: Any) {
        wrapper as TypeFourItem
    }
}
