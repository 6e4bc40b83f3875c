/*
 * Open base holder that every coupon list holder here extends, adding nothing itself.
 */
package coupon.ui.holder2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal open class CouponBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
