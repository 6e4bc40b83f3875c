/*
 * Section header row in the coupon list that shows only a Title item's text.
 */
package app.cart.coupon

import android.view.View
import android.widget.TextView
import app.coupon.tag.CouponListItem as CouponSelectorWrapper
import app.coupon.tag.CouponListItem.Title as TitleWrapper
import app.image.lazyFindView
import stripe.IdResources

class TitleViewHolder(view: View) : CouponViewHolder(view) {

    private val titleText by lazyFindView<View>(IdResources.title, itemView)

    override fun bind(wrapper: CouponSelectorWrapper) {
        // Any other item kind leaves the header text unchanged.
        if (wrapper !is TitleWrapper) {
            return
        }

        (titleText as TextView).text = wrapper.title
    }
}
