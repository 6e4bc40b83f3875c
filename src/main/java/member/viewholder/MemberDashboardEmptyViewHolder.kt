package member.viewholder

import android.view.View
import zenmetix.BrivaNorViewHolder

/**
 * Member zone view holder that binds no items.
 */
class MemberDashboardEmptyViewHolder(itemView: View) : BrivaNorViewHolder(itemView = itemView)
