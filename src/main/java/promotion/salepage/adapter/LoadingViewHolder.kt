/*
 * Holder for a LoadingItem row. bind only casts the item and throws on another type.
 */
package promotion.salepage.adapter

import android.view.View
import app.shoppingcart.item.LoadingItem

class LoadingViewHolder(itemView: View) : WrapperViewHolder<LoadingItem>(itemView) {

    override fun bind(position: Int, wrapper: Any) {
        wrapper as LoadingItem
    }

}
