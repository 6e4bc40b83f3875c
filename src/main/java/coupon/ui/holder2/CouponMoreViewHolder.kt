/*
 * Holder for a row with a single more button, themed when the holder is created.
 */
package coupon.ui.holder2

import android.view.View
import android.widget.Button
import app.coupon4.CouponIds
import app.salepage3.ThemeColorManager

internal class CouponMoreViewHolder(itemView: View) : CouponBaseViewHolder(itemView) {
    init {
        // Styling runs in init, so it is applied once per holder rather than on every bind.
        val moreButton = itemView.findViewById<Button>(CouponIds.my_coupon_more_button)
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(moreButton)
    }
}
