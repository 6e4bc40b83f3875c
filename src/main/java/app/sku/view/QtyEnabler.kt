/*
 * Enables the quantity edit text once a non-null SkuProperty2 arrives; null leaves it unchanged.
 */
package app.sku.view

import app.product.sku.SkuProperty2
import com.torlanix.product.sku.QtyLayout

class QtyEnabler(private val layout: QtyLayout) :
        (SkuProperty2?) -> Unit {

    override fun invoke(data: SkuProperty2?) {
        if (data != null) {
            QtyLayout.qtyEditTextOf(layout).isEnabled =true
        }
    }
}
