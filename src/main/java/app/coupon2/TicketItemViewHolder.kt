/*
 * Wraps an item view in BaseViewHolder without adding state or behavior.
 */
package app.coupon2

import android.view.View
import coupon.ui.holder.BaseViewHolder

class TicketItemViewHolder(itemView: View) : BaseViewHolder(itemView)
