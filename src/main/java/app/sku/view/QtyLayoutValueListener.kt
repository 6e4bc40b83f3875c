/*
 * Writes a new quantity into the QtyLayout's field and buttons, switching the text watcher off
 * meanwhile so the write is not parsed back as user input.
 */
package app.sku.view

import com.torlanix.product.sku.QtyLayout

internal class QtyLayoutValueListener constructor(
    private val layout: QtyLayout
) : (Int) -> Unit {

    override fun invoke(quantity: Int) {
        layout.textWatcher.enabled = false
        // QtyTextWatcher sets skipNext when the field is emptied, so the 1 it posts leaves the
        // field blank instead of writing "1".
        if (layout.textWatcher.skipNext) {
            layout.textWatcher.skipNext = false
        } else {
            layout.qtyEditTextOf.setText(quantity.toString())
        }
        layout.updateButtons(quantity)
        layout.moveCursorToEnd()
        layout.textWatcher.enabled = true
    }
}
