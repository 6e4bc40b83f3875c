package app.login2

import android.view.View
import com.torlanix.product.sku.QtyLayout

/**
 * Click listener of the quantity layout's minus button, the counterpart of the plus button's
 * listener: without a selected SKU it asks the user to choose one; otherwise it lowers the
 * quantity by one, never below 1. payload is carried along and not read.
 */
class ChecksumClickListener(
    val target: QtyLayout,
    val payload: Any? = null,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (target.selectedSkuProperty.value == null) {
            target.showChooseCorrectPropToast()
        } else if (target.qty.value > 1) {
            target.qty.postValue(target.qty.value - 1)
        }
    }
}
