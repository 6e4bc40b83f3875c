/*
 * Base row holder whose default bind does nothing, so subclasses override it for their own item
 * kind.
 */
package app.cart.coupon

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coupon.tag.CouponListItem as CouponSelectorWrapper

open class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(wrapper: CouponSelectorWrapper) {
    }
}
