/*
 * View holder for one forgotten-card row that keeps its context and an optional click action.
 */
package quanelor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class ForgottenCardViewHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context
    /**
     * While this is null, a click dispatched to this holder does nothing.
     */
    var bindAction: ((ForgottenMemberCardItem) -> Unit)? = null
}
