/*
 * Refreshes the quantity buttons using the current value held in layout.qty.
 */
package app.sku.view

import com.torlanix.product.sku.QtyLayout

class QtyValueApplier(private val layout: QtyLayout) :
        (Int) -> Unit {

        override fun invoke(data: Int) {
            layout.updateButtons(layout.qty.value!!)
        }

}
