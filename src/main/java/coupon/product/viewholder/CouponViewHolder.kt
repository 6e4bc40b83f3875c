/*
 * Base RecyclerView holder for coupon rows, where T marks each subclass's item type.
 */
package coupon.product.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CouponViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
