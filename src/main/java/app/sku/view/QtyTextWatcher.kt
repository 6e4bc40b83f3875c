/*
 * Parses user edits of the quantity field, clamps them to the range 1 to maxQty, and posts the
 * result to layout.qty. It works with QtyLayoutValueListener through the enabled and skipNext
 * flags.
 */
package app.sku.view

import android.text.Editable
import android.text.TextWatcher

import com.torlanix.product.sku.QtyLayout

internal class QtyTextWatcher constructor(
    private val layout: QtyLayout
) : TextWatcher {

    var enabled = true
    var skipNext = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (!enabled) return
        // Empty text posts 1 but sets skipNext, so the listener does not refill the field.
        if (s.isEmpty()) {
            skipNext = true
            layout.qty.postValue(1)
            return
        }
        // Drops one leading zero, so "05" becomes "5".
        if (s.length > 1 && s.startsWith("0")) {
            layout.qtyEditTextOf.setText(s.subSequence(1, s.length).toString())
        }
        // A digit string beyond Int range counts as above the maximum; other unparsable text is ignored.
        val qty = s.toString().let { t -> t.toIntOrNull() ?: if (t.all(Char::isDigit)) Int.MAX_VALUE else return }.let {
            // For example, with maxQty 10, "25" shows the max-quantity toast and gives 10, while
            // "0" gives 1.
            when {
                it < 1 -> 1
                it > layout.maxQty.value -> {
                    layout.showMaxQtyToast(layout.maxQty.value)
                    layout.maxQty.value
                }
                else -> it
            }
        }
        layout.qty.postValue(qty)
    }
}
