package melnolor

import android.view.View
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import java.math.BigDecimal

class ShippingFeeDiscountUpdater(private val popup: MelnoLorOrderInfoPopup) : (BigDecimal) -> Unit {
    override operator fun invoke(fee: BigDecimal) {
        with(popup.binding) {
            // Shows extraGroup on every call, including a zero fee, because nothing here hides it
            // again.
            extraGroup.visibility = View.VISIBLE
            shippingFeeDiscount.let { textView ->
                MelnoLorOrderInfoPopup.setPriceText(textView, fee, true)
                MelnoLorOrderInfoPopup.applyRedTextColor(popup, textView)
            }
        }
    }
}
