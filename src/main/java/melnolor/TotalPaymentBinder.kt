/*
 * Function object that writes a total payment into the popup's totalPayment text view, then gives
 * that view red text.
 */
package melnolor

import android.widget.TextView
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import java.math.BigDecimal

class TotalPaymentBinder(
    private val popup: MelnoLorOrderInfoPopup,
) : (BigDecimal) -> Unit {
    override fun invoke(totalPayment: BigDecimal) {
        val textView: TextView = popup.binding.totalPayment
        with(popup) { textView.setPriceText(totalPayment, false) }
        popup.applyRedTextColor(textView)
    }
}
