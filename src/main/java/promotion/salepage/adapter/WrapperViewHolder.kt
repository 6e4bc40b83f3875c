/*
 * Base holder whose bind takes an untyped item. Subclasses cast it to their own T.
 */
package promotion.salepage.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class WrapperViewHolder<T : Any>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun bind(position: Int, wrapper: Any)

}
