/*
 * Writes a BigDecimal into the popup's totalPrice view through the popup-scoped setPriceText
 * extension, always passing false.
 */
package melnolor

import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import java.math.BigDecimal

class TotalPriceBinderAction(private val popup: MelnoLorOrderInfoPopup) : (BigDecimal) -> Unit {
    override fun invoke(totalPrice: BigDecimal) {
        popup.binding.totalPrice.apply {
            with(popup) { this@apply.setPriceText(totalPrice, false) }
        }
    }
}
