/*
 * Base view holder whose item-view clicks go to a listener read at click time, so the listener may
 * be set later or left null.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener({
            listener?.onItemClick()
        })
    }

    interface ItemClickListener {
        fun onItemClick()
    }

    var listener: ItemClickListener? = null

    abstract fun bind3(element: T)

}
