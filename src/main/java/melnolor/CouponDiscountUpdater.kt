/*
 * Shows the coupon discount row in the popup and writes the given amount into it in red; being a
 * function of the amount, it can be passed wherever a BigDecimal callback is expected.
 */
package melnolor

import android.view.View
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import java.math.BigDecimal

class CouponDiscountUpdater(private val popup: MelnoLorOrderInfoPopup) : (BigDecimal) -> Unit {
    override operator fun invoke(discount: BigDecimal) {
        with(popup.binding) {
            // Made visible on every call, so any amount passed, zero included, shows the row.
            couponGroup.visibility = View.VISIBLE
            couponDiscount.let { textView ->
                with(popup) { textView.setPriceText(discount, true) }
                popup.applyRedTextColor(textView)
            }
        }
    }
}
