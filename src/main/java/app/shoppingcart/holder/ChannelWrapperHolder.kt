/*
 * A view holder for ConstantLimit items whose bind leaves the view unchanged.
 */
package app.shoppingcart.holder

import android.view.View
import app.checkout.limit.ConstantLimit

class ChannelWrapperHolder(view: View) : PromotionViewHolder<ConstantLimit>(view) {
    override fun bind(position: Int, wrapper: ConstantLimit) {}
}
