/*
 * Fallback holder for any item. bind does nothing to the view.
 */
package promotion.salepage.adapter

import android.view.View

class GenericViewHolder(
    view: View,
) : WrapperViewHolder<Any>(view) {
    override fun bind(position: Int, wrapper: Any) {
    }

}
