/*
 * Shows the shipping fee discount row in the popup and writes the given fee into it in red,
 * working like the coupon updater but on a different group and text view.
 */
package melnolor

import android.view.View
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import java.math.BigDecimal

class ShippingFeeDiscountUpdater(private val popup: MelnoLorOrderInfoPopup) : (BigDecimal) -> Unit {
    override operator fun invoke(fee: BigDecimal) {
        with(popup.binding) {
            // Made visible on every call, so any amount passed, zero included, shows the row.
            shippingFeeDiscountGroup.visibility = View.VISIBLE
            shippingFeeDiscount.let { textView ->
                with(popup) { textView.setPriceText(fee, true) }
                popup.applyRedTextColor(textView)
            }
        }
    }
}
