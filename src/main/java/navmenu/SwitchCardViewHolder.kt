/*
 * A row holder for the card switcher. The adapter sets listener, and context is taken from the row
 * view for image loading and drawables.
 */
package navmenu

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import loyaltypoint2.MemberCardWrapper

class SwitchCardViewHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView) {
    var listener: ((MemberCardWrapper) -> Unit)? = null
    val context: Context = itemView.context

}
