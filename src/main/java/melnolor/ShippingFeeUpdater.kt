/*
 * Writes the shipping fee into the popup's fee text, passing false where the discount updaters
 * pass true, and changes no visibility or colour.
 */
package melnolor

import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import java.math.BigDecimal

class ShippingFeeUpdater(private val popup: MelnoLorOrderInfoPopup) : (BigDecimal) -> Unit {
    override operator fun invoke(originPrice: BigDecimal) {
        popup.binding.shippingFee.let {
            with(popup) { it.setPriceText(originPrice, false) }
        }
    }
}
