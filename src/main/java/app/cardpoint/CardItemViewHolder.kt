/*
 * Row holder for card items that keeps the row's context and a nullable selection callback, which
 * the adapter assigns when it creates the holder.
 */
package app.cardpoint

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class CardItemViewHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView) {
    var callback: ((CardPointTransferItemWrapper) -> Unit)? = null
    val context: Context = itemView.getContext()
}
